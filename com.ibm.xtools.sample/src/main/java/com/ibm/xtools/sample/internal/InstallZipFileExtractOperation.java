/*
 * Extracts the zip archives named by each wizard page's configuration element into that page's
 * folder, then adds natures and project references to the project that holds the folder. run walks
 * the pages in array order and gives each page one unit of progress. For each page,
 * doImportIntoFolder calls doImports once per import element, then updateProject, then records the
 * page's "open" target. doImports finds the destination directory and the zip inside the
 * contributing bundle, and importFilesFromZip copies the entries, asking on the display thread
 * before it overwrites an existing file. getResourceToOpen only has a value after run has set it.
 */
package com.ibm.xtools.sample.internal;

import com.ibm.xtools.sample.internal.l10n.ResourceManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.Bundle;

/**
 * This class implements the IRunnableWithProgress interface and is responsible
 * for extracting all imports for all of the wizard pages, then for configuring
 * the new project.
 * 
 * 
 */
public class InstallZipFileExtractOperation
	implements IRunnableWithProgress
{

	/**
	 * Stays null until a page's "open" attribute matches a member of its folder; when several
	 * pages match, the last page processed wins.
	 */
	private IResource resourceToOpen = null;

	/**
	 * Pages are processed in this array order, and the first page also supplies the shell for
	 * overwrite prompts.
	 */
	private InstallZipFileWizardPage wizardPages[];

	private static final String E_WIZARD = "wizard"; //$NON-NLS-1$

	private static final String A_ID = "id"; //$NON-NLS-1$

	public InstallZipFileExtractOperation(InstallZipFileWizardPage[] pages) {
		super();
		wizardPages = pages;
	}

	/*
	 * Method declared on IRunnableWithProgress.
	 */
	public void run(IProgressMonitor monitor)
		throws InvocationTargetException, InterruptedException
	{
		// Later code calls the monitor without null checks, so a missing monitor is replaced with
		// one that ignores every call.
		if (monitor == null)
			monitor = new NullProgressMonitor();
		try
		{
			String message = ResourceManager
				.getI18NString("zipfile.progress.message"); //$NON-NLS-1$
			// One unit per page; each page's work is then spread over a SubProgressMonitor worth
			// exactly that one unit.
			monitor.beginTask(message, wizardPages.length);
			for (int i = 0; i < wizardPages.length; i++)
			{
				doImportIntoFolder(wizardPages[i], new SubProgressMonitor(
					monitor, 1));
			}
		}
		catch (InterruptedException e)
		{
			// Rethrown unchanged so the caller can tell a user cancel, whether from the monitor or
			// the overwrite dialog, apart from a real failure, which is wrapped below.
			throw e;
		}
		catch (Exception e)
		{
			throw new InvocationTargetException(e);
		}
		finally
		{
			monitor.done();
		}
	}

	/**
	 * Returns the resource that should be opened.
	 * 
	 * @return the resource to open
	 */
	public IResource getResourceToOpen()
	{
		return resourceToOpen;
	}

	/**
	 * Import the contents of this page into the specified folder.
	 * 
	 * @param page
	 *            The wizard page we are importing
	 * @param monitor
	 *            The progress monitor
	 */
	private void doImportIntoFolder(InstallZipFileWizardPage page,
			IProgressMonitor monitor)
		throws InterruptedException, Exception
	{
		// The page's element holds three kinds of children: "import" (zips to extract), "nature"
		// and "references" (each read by its id attribute).
		IConfigurationElement zipFile = page.getConfigurationElement();
		IConfigurationElement imports[] = zipFile.getChildren("import"); //$NON-NLS-1$
		IConfigurationElement natures[] = zipFile.getChildren("nature"); //$NON-NLS-1$
		IConfigurationElement references[] = zipFile
			.getChildren("references"); //$NON-NLS-1$
		int nImports = imports == null ? 0
			: imports.length;
		int nNatures = natures == null ? 0
			: natures.length;
		int nReferences = references == null ? 0
			: references.length;
		IContainer folder = page.getFolder();

		IProject project = null;
		// Walks up from the target folder until it reaches an IProject. The continue re-tests the
		// loop condition, which now fails because project is set.
		if (folder != null)
		{
			IContainer container = folder;
			while (project == null && container != null)
			{
				if (container instanceof IProject)
				{
					project = (IProject) container;
					continue;
				}
				container = container.getParent();
			}
		}
		// A page whose folder is not inside a project is skipped entirely: nothing is extracted
		// and no natures or references are added.
		if (null == project)
		{
			return;
		}

		// All imports for the page finish before the project description is touched.
		for (int i = 0; i < nImports; i++)
		{
			doImports(folder, imports[i], monitor);
		}
		String natureIds[] = new String[nNatures];
		for (int i = 0; i < nNatures; i++)
		{
			natureIds[i] = natures[i].getAttribute(A_ID);
		}
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject referencedProjects[] = new IProject[nReferences];
		for (int i = 0; i < nReferences; i++)
		{
			// getProject only builds a handle, so a referenced id does not have to name an
			// existing project.
			referencedProjects[i] = root.getProject(references[i]
				.getAttribute(A_ID));
		}
		updateProject(project, natureIds, referencedProjects);
		String open = zipFile.getAttribute("open"); //$NON-NLS-1$
		if (open != null && open.length() > 0)
		{
			// The name is resolved relative to the page folder, not to the project root.
			IResource fileToOpen = folder.findMember(open);
			if (fileToOpen != null)
			{
				resourceToOpen = fileToOpen;
			}
		}
	}

	/**
	 * Adds the given natures and references to the give project
	 * 
	 * @param project
	 *            the project to update
	 * @param newNatures
	 *            an array of nature IDs
	 * @param newProjectRefs
	 *            an array of project references
	 */
	private void updateProject(IProject project, String[] newNatures,
			IProject[] newProjectRefs)
		throws Exception
	{
		// Tracks whether either merge added anything, so setDescription is called only when the
		// description actually changed.
		boolean setDescriptor = false;
		IProjectDescription desc = project.getDescription();

		if (newNatures.length > 0)
		{
			// Merges the requested ids into the existing ones. For example, existing {a} plus
			// requested {a, b} gives {a, b} with modified true, while requested {a} alone leaves
			// modified false. Because a HashSet is used, the stored order may differ from the
			// original.
			HashSet natures = new HashSet();
			String[] oldNatures = desc.getNatureIds();
			for (int i = 0; i < oldNatures.length; i++)
				natures.add(oldNatures[i]);
			boolean modified = false;
			for (int i = 0; i < newNatures.length; i++)
			{
				if (!natures.contains(newNatures[i]))
				{
					natures.add(newNatures[i]);
					modified = true;
				}
			}
			if (modified)
			{
				desc.setNatureIds((String[]) natures.toArray(new String[0]));
				setDescriptor = true;
			}
		}

		if (newProjectRefs.length > 0)
		{
			// Uses the same merge as the natures, applied to referenced project handles.
			HashSet refs = new HashSet();
			IProject[] oldRefs = desc.getReferencedProjects();
			for (int i = 0; i < oldRefs.length; i++)
				refs.add(oldRefs[i]);
			boolean modified = false;
			for (int i = 0; i < newProjectRefs.length; i++)
			{
				if (!refs.contains(newProjectRefs[i]))
				{
					refs.add(newProjectRefs[i]);
					modified = true;
				}
			}
			if (modified)
			{
				desc.setReferencedProjects((IProject[]) refs
					.toArray(new IProject[0]));
				setDescriptor = true;
			}
		}
		if (setDescriptor)
			project.setDescription(desc, null);
	}

	/**
	 * Perform the do imports action on the zip file.
	 * 
	 * @param folder
	 *            The folder we are importing into
	 * @param zipFile The file we want to process
	 * @param monitor
	 *            The progress monitor
	 */
	private void doImports(IContainer folder, IConfigurationElement zipFile,
			IProgressMonitor monitor)
		throws Exception
	{
		// Determine the destination directory for the import
		File destDirectory = null;
		// A non-empty "dest" is appended to the folder's file-system location and its directories
		// are created. Without it, files go straight into the folder.
		String name = zipFile.getAttribute("dest"); //$NON-NLS-1$
		if (name == null || name.length() == 0)
		{
			// Dest attribute not specified, use the project directory
			destDirectory = folder.getLocation().toFile();
		}
		else
		{
			IPath destPath = new Path(folder.getLocation().toString())
				.append(name);
			destDirectory = new File(destPath.toOSString());
			if (!destDirectory.exists())
			{
				destDirectory.mkdirs();
			}
		}

		String importPath = zipFile.getAttribute("src"); //$NON-NLS-1$
		// With no "src", the method climbs to the enclosing "wizard" element so the logged message
		// can name its id, then skips only this import.
		if (importPath == null)
		{
			IConfigurationElement wizardconfigurationElement = (IConfigurationElement) zipFile
				.getParent();
			while (!wizardconfigurationElement.getName().equals(E_WIZARD))
			{
				wizardconfigurationElement = (IConfigurationElement) wizardconfigurationElement
					.getParent();
			}
			String format = ResourceManager
				.getI18NString("zipfile.import.missing"); //$NON-NLS-1$
			Object args[] = new Object[] { wizardconfigurationElement
				.getAttribute(A_ID) };
			String message = MessageFormat.format(format, args);
			XToolsSamplesGalleryPlugin.logError(message, null);
			return;
		}

		// Open the zip file from the contributing plugin
		ZipFile zip = getZipFileFromPluginDir(importPath,
			getContributingPlugin(zipFile));
		// The zip's entry count is used as the size of the extraction's share of progress, and the
		// refresh below adds one more unit.
		importFilesFromZip(zip, destDirectory, new SubProgressMonitor(monitor,
			zip.size()));
		// Refresh the container to make the new files appear.
		folder.refreshLocal(2, new SubProgressMonitor(monitor, 1));
	}

	/**
	 * Climbs the parent chain of configuration elements until it reaches the owning IExtension.
	 * That extension's namespace is used as the bundle id. Returns null if no extension is found.
	 */
	private String getContributingPlugin(IConfigurationElement configurationElement)
	{
		Object current = configurationElement;
		while (null != current)
		{
			if (current instanceof IExtension)
			{
				return ((IExtension) current).getNamespace();
			}
			current = ((IConfigurationElement) current).getParent();
		}
		return null;
	}

	/**
	 * Returns a zip file from within the plugin at the specified relative path.
	 * 
	 * @param relativePath
	 *            The relative location of the file within this plugins
	 *            directory
	 * 
	 * @return The result zip file
	 * 
	 * @throws CoreException
	 *             An error occurred opening the zip file.
	 */
	private ZipFile getZipFileFromPluginDir(String relativePath,
			String WizardPlugin)
		throws CoreException
	{
		try
		{
			// The relative path is resolved against the bundle's root entry, and asLocalURL turns
			// it into a local file URL whose path ZipFile can open.
			Bundle bundle = Platform.getBundle(WizardPlugin);
			URL starterURL = new URL(bundle.getEntry("/"), relativePath);//$NON-NLS-1$
			return new ZipFile(Platform.asLocalURL(starterURL).getFile());
		}
		catch (IOException e)
		{
			// Any I/O failure is wrapped in a CoreException whose status carries the path and this
			// plugin's id.
			String message = relativePath + ": " + e.getMessage(); //$NON-NLS-1$
			Status status = new Status(IStatus.ERROR, XToolsSamplesGalleryPlugin
				.getPluginId(), IStatus.ERROR, message, e);
			throw new CoreException(status);
		}
	}

	private void importFilesFromZip(ZipFile srcZipFile, File destDirectory,
			IProgressMonitor monitor)
		throws IOException, FileNotFoundException, InterruptedException
	{
		try
		{
			Enumeration e = srcZipFile.entries();
			String workspacePath = ResourcesPlugin.getWorkspace().getRoot()
				.getLocation().toOSString();
			// A trailing separator makes the startsWith test below match only whole directories.
			// For example, root "/w/p/" accepts "/w/p/a.txt" but rejects "/w/pX/a.txt", which
			// would pass a test against "/w/p".
			String destRoot = destDirectory.getCanonicalPath();
			if (!destRoot.endsWith(File.separator))
			{
				destRoot = destRoot + File.separator;
			}
			boolean yesToAll = false;
			while (e.hasMoreElements())
			{
				ZipEntry entry = (ZipEntry) e.nextElement();
				// Directory entries write nothing; directories are created on demand as parents of
				// file entries.
				File destFile = new File(destDirectory, entry.getName());
				if (!entry.isDirectory())
				{
					// Both paths are canonical, so an entry name containing ".." that resolves
					// outside the destination fails the whole extraction.
					if (!destFile.getCanonicalPath().startsWith(destRoot))
					{
						throw new IOException(MessageFormat.format(
							"Zip entry {0} is outside of {1}", //$NON-NLS-1$
							new Object[] { entry.getName(), destDirectory.getPath() }));
					}
					// After "Yes to all" the user is not asked again for the rest of this zip.
					// Each call to this method starts with the flag off.
					if (destFile.exists() && !yesToAll)
					{
						String fileName = destFile.getPath();
						if (fileName.startsWith(workspacePath))
						{
							// Shows the path relative to the workspace. For example,
							// "/ws/p/A.java" with workspace "/ws" becomes "p/A.java"; the +1 drops
							// the separator.
							fileName = fileName.substring(workspacePath.length() + 1);
						}
						int result = queryOverwrite(fileName);
						if (result == IDialogConstants.YES_TO_ALL_ID)
						{
							yesToAll = true;
						}
						else if (result == IDialogConstants.NO_ID)
						{
							// Skipping a file also skips the progress tick and the cancel check at
							// the end of the loop.
							continue;
						}
						else if (result == IDialogConstants.CANCEL_ID)
						{
							throw new InterruptedException();
						}
					}
					File parent = destFile.getParentFile();
					if (parent != null && !parent.exists())
					{
						parent.mkdirs();
					}
					Path p = new Path(destFile.getPath());
					// Java sources are decoded as ISO-8859-1 and re-encoded in the workspace's
					// default encoding. Every other file is copied byte for byte.
					if ("java".equals(p.getFileExtension())) //$NON-NLS-1$
					{
						InputStreamReader is = null;
						OutputStreamWriter os = null;
						try
						{
							is = new InputStreamReader(srcZipFile
								.getInputStream(entry), "ISO-8859-1"); //$NON-NLS-1$
							os = new OutputStreamWriter(new FileOutputStream(
								destFile), ResourcesPlugin.getEncoding());
							char buffer[] = new char[100 * 1024];
							int len = -1;
							while ((len = is.read(buffer)) >= 0)
								os.write(buffer, 0, len);
						}
						finally
						{
							if (is != null)
								is.close();
							if (os != null)
								os.close();
						}
					}
					else
					{
						InputStream is = null;
						OutputStream os = null;
						try
						{
							is = srcZipFile.getInputStream(entry);
							os = new FileOutputStream(destFile);
							byte buffer[] = new byte[100 * 1024];
							int len = -1;
							while ((len = is.read(buffer)) >= 0)
								os.write(buffer, 0, len);
						}
						finally
						{
							if (is != null)
								is.close();
							if (os != null)
								os.close();
						}
					}
				}
				monitor.worked(1);
				if (monitor.isCanceled())
				{
					throw new InterruptedException();
				}
			}
		}
		finally
		{
			// Closing happens even on error or cancel, so the zip opened in doImports is released
			// on every path.
			srcZipFile.close();
			monitor.done();
		}
	}

	/**
	 * Returns the first page's shell, or null when there are no pages.
	 */
	private Shell getShell()
	{
		if (wizardPages.length > 0)
			return wizardPages[0].getShell();
		return null;
	}

	private int queryOverwrite(final String file)
	{
		// Maps each dialog button index to its constant, in the same order as the labels below.
		// For example, clicking the third button (index 2) returns YES_TO_ALL_ID.
		final int[] returnCodes = {
				IDialogConstants.YES_ID,
				IDialogConstants.NO_ID,
				IDialogConstants.YES_TO_ALL_ID,
				IDialogConstants.CANCEL_ID
		};
		final int result[] = { 1 };

		// syncExec runs the dialog on the UI thread and blocks until it closes, so result holds
		// the user's choice before the return below.
		getShell().getDisplay().syncExec(new Runnable()
		{
			public void run()
			{
				String title = ResourceManager
					.getI18NString("zipfile.overwrite.title"); //$NON-NLS-1$
				String format = ResourceManager
					.getI18NString("zipfile.overwrite.message"); //$NON-NLS-1$
				Object args[] = new Object[] { file };
				String msg = MessageFormat.format(format, args);
				String labels[] = new String[] {
						IDialogConstants.YES_LABEL,
						IDialogConstants.NO_LABEL,
						IDialogConstants.YES_TO_ALL_LABEL,
						IDialogConstants.CANCEL_LABEL
				};
				MessageDialog dialog = new MessageDialog(getShell(), title,
					null, msg, MessageDialog.QUESTION, labels, 0);
				result[0] = dialog.open();
			}
		});
		// open() returns a negative value when the dialog is closed without pressing a button, and
		// that case is treated as Cancel.
		return (result[0] < 0) ? IDialogConstants.CANCEL_ID
			: returnCodes[result[0]];
	}

}
