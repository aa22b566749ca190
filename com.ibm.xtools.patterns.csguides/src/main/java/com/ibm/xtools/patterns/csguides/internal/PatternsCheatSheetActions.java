package com.ibm.xtools.patterns.csguides.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * The actions of the patterns cheat sheets: import a sample project that this plug-in carries
 * as a zip, show a view, and trace.
 */
public class PatternsCheatSheetActions {

	private PatternsCheatSheetActions() {
		// static only
	}

	/**
	 * Traces a message of a method of this plug-in when its debug option is on.
	 * 
	 * @param method the method, "Class.method"
	 * @param message the message
	 */
	public static void Trace(String method, String message) {
		if (PatternsCheatSheetPlugin.getDefault() != null && PatternsCheatSheetPlugin.getDefault().isDebugging()
			&& "true".equalsIgnoreCase(Platform.getDebugOption(PatternsCheatSheetDebugOptions.METHODS_ENTERING))) //$NON-NLS-1$
			System.out.println(method + ": " + message); //$NON-NLS-1$
	}

	/**
	 * Imports the project of a zip in this plug-in into the workspace: the contents of the zip's
	 * top folder are the project's, its <code>.project</code> the project's description. An
	 * existing project of that name is left as it is.
	 * 
	 * @param zipPath the zip's path in this plug-in
	 * @param name the project's name
	 * @param location the project's folder, or null for the default one
	 * @return the project, or null where the zip is missing or the import failed
	 */
	public static IProject importProject(String zipPath, final String name, final IPath location) {
		final URL zip = PatternsCheatSheetPlugin.getDefault().getBundle().getEntry(zipPath);
		if (zip == null) {
			Trace("PatternsCheatSheetActions.importProject", "no zip " + zipPath); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
		final IWorkspace workspace = ResourcesPlugin.getWorkspace();
		final IProject[] result = new IProject[1];
		try {
			new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException {
					try {
						File folder = location != null ? location.toFile() : new File(workspace.getRoot().getLocation().toFile(), name);
						unzip(zip, folder);
						IProject project = workspace.getRoot().getProject(name);
						if (!project.exists()) {
							IProjectDescription description = workspace.loadProjectDescription(
								new Path(new File(folder, IProjectDescription.DESCRIPTION_FILE_NAME).getPath()));
							description.setName(name);
							description.setLocation(location);
							// the project writes its description again, under its own name
							new File(folder, IProjectDescription.DESCRIPTION_FILE_NAME).delete();
							project.create(description, monitor);
						}
						project.open(monitor);
						project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
						result[0] = project;
					} catch (IOException e) {
						throw new InvocationTargetException(e);
					}
				}
			}.run(null);
		} catch (InvocationTargetException e) {
			Trace("PatternsCheatSheetActions.importProject", "import failed: " + e.getTargetException()); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (InterruptedException e) {
			Trace("PatternsCheatSheetActions.importProject", "import cancelled"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return result[0];
	}

	/**
	 * Unzips into a folder the files of the zip's top folder that do not exist there yet.
	 */
	static void unzip(URL zip, File folder) throws IOException {
		String root = folder.getCanonicalPath() + File.separator;
		InputStream stream = zip.openStream();
		try {
			ZipInputStream in = new ZipInputStream(stream);
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				File file = new File(folder, new Path(entry.getName()).removeFirstSegments(1).toString());
				if (!(file.getCanonicalPath() + File.separator).startsWith(root))
					throw new IOException(entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
				} else if (!file.exists()) {
					file.getParentFile().mkdirs();
					OutputStream out = new FileOutputStream(file);
					try {
						in.transferTo(out);
					} finally {
						out.close();
					}
				}
			}
		} finally {
			stream.close();
		}
	}

	/**
	 * Shows a view in the active page of the workbench.
	 * 
	 * @param viewId the view's id
	 */
	public static void showView(String viewId) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page == null)
			return;
		try {
			page.showView(viewId);
		} catch (PartInitException e) {
			Trace("PatternsCheatSheetActions.showView", "cannot show " + viewId + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}
}
