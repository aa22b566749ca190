// Stands in for com.ibm.xtools.pde.ui.internal.wizards.ProjectUnzipperNewWizard of the PDE UI plug-in: a new-project wizard that creates a workspace project from an example zip.
package com.ibm.xtools.pde.ui.internal.wizards;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;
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
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

/**
 * Creates a project of the name and location chosen on its page and fills it with the entries
 * of the example zip: the zip holds the project's content, its .project included.
 */
public class ProjectUnzipperNewWizard extends Wizard implements INewWizard {

	private static final ResourceBundle MESSAGES = ResourceBundle.getBundle("com.ibm.xtools.pde.ui.internal.wizards.messages"); //$NON-NLS-1$

	private final String pageName;
	private final String title;
	private final String description;
	private final URL zipLocation;
	private WizardNewProjectCreationPage page;

	/**
	 * @param pageName name of the project page
	 * @param title title of the project page
	 * @param description description of the project page
	 * @param zipLocation the example zip, or null where it was not found
	 */
	public ProjectUnzipperNewWizard(String pageName, String title, String description, URL zipLocation) {
		this.pageName = pageName;
		this.title = title;
		this.description = description;
		this.zipLocation = zipLocation;
		setWindowTitle(title);
		setNeedsProgressMonitor(true);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	public void addPages() {
		page = new WizardNewProjectCreationPage(pageName);
		page.setTitle(title);
		page.setDescription(description);
		addPage(page);
	}

	public boolean performFinish() {
		final String name = page.getProjectName();
		final IPath location = page.useDefaults() ? null : page.getLocationPath();
		try {
			getContainer().run(false, true, new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException {
					createProject(name, location, monitor);
				}
			});
			return true;
		} catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			IStatus status = t instanceof CoreException ? ((CoreException) t).getStatus()
				: new Status(IStatus.ERROR, "com.ibm.xtools.pde.ui", String.valueOf(t.getMessage()), t); //$NON-NLS-1$
			ErrorDialog.openError(getShell(), MESSAGES.getString("Unzip.error.title"), null, status); //$NON-NLS-1$
			return false;
		} catch (InterruptedException e) {
			return false;
		}
	}

	/**
	 * Unzips the example into the project's folder, then creates and opens the project there,
	 * keeping the natures and builders of the zip's .project.
	 * @param name the project name
	 * @param location the project folder, or null for the default one in the workspace
	 * @param monitor the progress monitor
	 * @return the created project
	 */
	public IProject createProject(String name, IPath location, IProgressMonitor monitor)
		throws CoreException, InvocationTargetException {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(name);
		monitor.beginTask(MESSAGES.getString("Unzip.task"), 3); //$NON-NLS-1$
		try {
			if (zipLocation == null)
				throw new InvocationTargetException(new IOException(MESSAGES.getString("Unzip.error.noZip"))); //$NON-NLS-1$
			File folder = (location != null ? location : workspace.getRoot().getLocation().append(name)).toFile();
			try {
				unzip(zipLocation, folder);
			} catch (IOException e) {
				throw new InvocationTargetException(e);
			}
			monitor.worked(1);
			File dotProject = new File(folder, IProjectDescription.DESCRIPTION_FILE_NAME);
			IProjectDescription desc = dotProject.exists()
				? workspace.loadProjectDescription(new Path(dotProject.getAbsolutePath()))
				: workspace.newProjectDescription(name);
			desc.setName(name);
			desc.setLocation(location);
			dotProject.delete(); // the project writes its own, under its name
			project.create(desc, monitor);
			project.open(monitor);
			project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
			return project;
		} finally {
			monitor.done();
		}
	}

	/** Writes each file entry of the zip below the folder; an entry reaching outside it is refused. */
	private static void unzip(URL zip, File folder) throws IOException {
		String root = folder.getCanonicalPath() + File.separator;
		try (ZipInputStream in = new ZipInputStream(zip.openStream())) {
			byte[] buffer = new byte[8192];
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				File file = new File(folder, entry.getName());
				if (!file.getCanonicalPath().startsWith(root))
					throw new IOException(MessageFormat.format(MESSAGES.getString("Unzip.error.outside"), entry.getName(), folder)); //$NON-NLS-1$
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(file)) {
					for (int n; (n = in.read(buffer)) > 0;)
						out.write(buffer, 0, n);
				}
			}
		}
	}
}
