// Stands in for com.ibm.samplegallery.wizards.ExampleProjectCreationWizard of the Samples Gallery plug-in: creates new projects from the zips a newWizards element names.
package com.ibm.samplegallery.wizards;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.ibm.samplegallery.SampleGalleryPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

/**
 * One new-project page per <code>projectsetup</code> child of the wizard's element (attributes
 * pagetitle, pagedescription, name, open; children import(src, dest), nature(id)); Finish creates
 * each project and unzips its imports, taken from the contributing plug-in, into it.
 */
public class ExampleProjectCreationWizard extends Wizard implements INewWizard, IExecutableExtension {

	private IConfigurationElement config;
	private final List<WizardNewProjectCreationPage> pages = new ArrayList<>();
	private IFile toOpen;

	public ExampleProjectCreationWizard() {
	}

	/**
	 * Returns the image of a path that the wizard's element names.
	 * @param imageFile the path
	 * @return the image
	 */
	protected ImageDescriptor getImageDescriptor(String imageFile) {
		URL url = Platform.getBundle(config.getContributor().getName()).getEntry(imageFile);
		return url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url);
	}

	public void setInitializationData(IConfigurationElement element, String propertyName, Object data) {
		config = element;
		if (element.getAttribute("banner") != null) //$NON-NLS-1$
			setDefaultPageImageDescriptor(getImageDescriptor(element.getAttribute("banner"))); //$NON-NLS-1$
		if (element.getAttribute("name") != null) //$NON-NLS-1$
			setWindowTitle(element.getAttribute("name")); //$NON-NLS-1$
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	public void addPages() {
		IConfigurationElement[] setups = config.getChildren("projectsetup"); //$NON-NLS-1$
		for (int i = 0; i < setups.length; i++) {
			WizardNewProjectCreationPage page = new WizardNewProjectCreationPage("page" + i); //$NON-NLS-1$
			page.setTitle(setups[i].getAttribute("pagetitle")); //$NON-NLS-1$
			page.setDescription(setups[i].getAttribute("pagedescription")); //$NON-NLS-1$
			page.setInitialProjectName(setups[i].getAttribute("name")); //$NON-NLS-1$
			pages.add(page);
			addPage(page);
		}
	}

	public boolean performFinish() {
		final IConfigurationElement[] setups = config.getChildren("projectsetup"); //$NON-NLS-1$
		try {
			getContainer().run(false, true, new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException {
					for (int i = 0; i < pages.size(); i++)
						createProject(pages.get(i), setups[i], monitor);
				}
			});
		} catch (InvocationTargetException e) {
			SampleGalleryPlugin.log(e.getTargetException());
			return false;
		} catch (InterruptedException e) {
			return false;
		}
		BasicNewProjectResourceWizard.updatePerspective(config);
		if (toOpen != null) {
			try {
				IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), toOpen);
			} catch (PartInitException e) {
				SampleGalleryPlugin.log(e);
			}
		}
		return true;
	}

	private void createProject(WizardNewProjectCreationPage page, IConfigurationElement setup, IProgressMonitor monitor)
		throws CoreException, InvocationTargetException {
		IProject project = page.getProjectHandle();
		IProjectDescription desc = ResourcesPlugin.getWorkspace().newProjectDescription(project.getName());
		if (!page.useDefaults())
			desc.setLocation(page.getLocationPath());
		List<String> natures = new ArrayList<>();
		for (IConfigurationElement nature : setup.getChildren("nature")) //$NON-NLS-1$
			natures.add(nature.getAttribute("id")); //$NON-NLS-1$
		desc.setNatureIds(natures.toArray(new String[0]));
		project.create(desc, monitor);
		project.open(monitor);
		File root = project.getLocation().toFile();
		for (IConfigurationElement imp : setup.getChildren("import")) { //$NON-NLS-1$
			URL zip = Platform.getBundle(config.getContributor().getName()).getEntry(imp.getAttribute("src")); //$NON-NLS-1$
			String dest = imp.getAttribute("dest"); //$NON-NLS-1$
			try {
				unzip(zip, dest == null ? root : new File(root, dest));
			} catch (IOException e) {
				throw new InvocationTargetException(e);
			}
		}
		project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		String open = setup.getAttribute("open"); //$NON-NLS-1$
		if (open != null && project.getFile(open).exists())
			toOpen = project.getFile(open);
	}

	private static void unzip(URL zip, File folder) throws IOException {
		String root = folder.getCanonicalPath() + File.separator;
		try (ZipInputStream in = new ZipInputStream(zip.openStream())) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				File file = new File(folder, entry.getName());
				if (!file.getCanonicalPath().startsWith(root))
					throw new IOException(entry.getName());
				if (IProjectDescription.DESCRIPTION_FILE_NAME.equals(entry.getName()))
					continue; // the project has its description already
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(file)) {
					in.transferTo(out);
				}
			}
		}
	}
}
