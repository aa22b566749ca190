package com.ibm.xtools.sample.internal;

import com.ibm.samplegallery.SampleGalleryPlugin;
import com.ibm.xtools.sample.internal.l10n.ResourceManager;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * This class represents the wizard for installing sample zip files. It has a
 * method to set the initialization data and it dynamically creates the
 * appropriate pages.
 * 
 * 
 */
public class InstallZipFileWizard
	extends Wizard
	implements INewWizard, IExecutableExtension
{
	private InstallZipFileWizardPage[] wizardPages;

	private IConfigurationElement configElement;

	/**
	 * Initialize the default page image descriptor from the extension.
	 */
	private void initializeDefaultPageImageDescriptor()
	{
		if (configElement != null)
		{
            // The "banner" image path is resolved by this plugin's getImageDescriptor.
            String imageFile = configElement.getAttribute("banner"); //$NON-NLS-1$
			if (imageFile != null)
			{
                ImageDescriptor desc = getImageDescriptor(imageFile);
				setDefaultPageImageDescriptor(desc);
			}
		}
	}

    protected ImageDescriptor getImageDescriptor(String imageFile) {
        return XToolsSamplesGalleryPlugin.getPlugin().getImageDescriptor(imageFile);
    }

	/*
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages()
	{
		super.addPages();
		// Get the project setup configuration elements
		IConfigurationElement[] children = configElement
			.getChildren("projectsetup"); //$NON-NLS-1$
		// If there is no "projectsetup" child, the problem is logged and no pages are added, so
		// wizardPages stays null.
		if (children == null || children.length == 0)
		{
			String format = ResourceManager
				.getI18NString("wizard.projectsetup.missing"); //$NON-NLS-1$
			Object args[] = new Object[] { configElement.getAttribute("id") }; //$NON-NLS-1$
			String message = MessageFormat.format(format, args);
			XToolsSamplesGalleryPlugin.logError(message, null);
			return;
		}
		// Each "projectsetup" element gets one page, and the index i is passed to the page.
		wizardPages = new InstallZipFileWizardPage[children.length];
		for (int i = 0; i < children.length; i++)
		{
			wizardPages[i] = new InstallZipFileWizardPage(i, children[i]);
			addPage(wizardPages[i]);
		}
	}

	/**
	 * Perform the finish action on this wizard.
	 */
	public boolean performFinish()
	{
		InstallZipFileExtractOperation runnable = new InstallZipFileExtractOperation(wizardPages);
		
		IRunnableWithProgress op = new WorkspaceModifyDelegatingOperation(runnable); 
		// Execute and return 
		try
		{
			// Runs on the UI thread (fork is false) and can be cancelled. The delegating operation
			// wraps the extraction as a workspace modification.
			getContainer().run(false, true, op);
		}
		catch (InvocationTargetException e)
		{
			handleException(e.getTargetException());
			// Keeps the wizard open after showing the error.
			return false;
		}
		catch (InterruptedException e)
		{ 
			// A cancelled run still closes the wizard and skips the perspective update and the
			// opening of the resource.
			return true;
		}

		// Update perspective.
		BasicNewProjectResourceWizard.updatePerspective(configElement);

		// Open the necessary resource.
		IResource res = runnable.getResourceToOpen();
		if (res != null)
			openResource(res);

		return true;
	}

	private void handleException(Throwable exception)
	{
		String title = ResourceManager
			.getI18NString("wizard.error.dialog.title"); //$NON-NLS-1$
		String message = exception.toString();

		XToolsSamplesGalleryPlugin.logError(message, exception);
		// A CoreException shows its status details. Other exceptions show only their toString
		// text.
		if (exception instanceof CoreException)
		{
			IStatus status = ((CoreException) exception).getStatus();
			ErrorDialog.openError(getShell(), title, message, status);
		}
		else
		{
			MessageDialog.openError(getShell(), title, message);
		}
	}

	/**
	 * Open the given resource in an editor.
	 */
	private void openResource(final IResource resource)
	{
		// Only files can be opened in an editor. Other resource types are ignored.
		if (resource.getType() != IResource.FILE)
			return;
		IWorkbenchWindow window = XToolsSamplesGalleryPlugin.getPlugin()
			.getWorkbench().getActiveWorkbenchWindow();
		if (window == null)
			return;

		final IWorkbenchPage activePage = window.getActivePage();
		if (activePage != null)
		{
			final Display display = getShell().getDisplay();
			// The editor is opened later on the UI thread, so selectAndReveal below runs before
			// it.
			display.asyncExec(new Runnable()
			{
				public void run()
				{
					try
					{ 
						IDE.openEditor(activePage, (IFile) resource, true);
					}
					catch (PartInitException e)
					{
						SampleGalleryPlugin.log(e);
					}
				}
			});
			BasicNewResourceWizard.selectAndReveal(resource, activePage
				.getWorkbenchWindow());
		}
	}

	/**
	 * Set the initialization data for this wizard. This method must be
	 * implemented as it is part of the IExecutableExtension interface needed to
	 * create the wizard. It stores the configuration element and sets the
	 * window title from the wizard name if it exists
	 * 
	 * @param configurationElement
	 *                The configuration element
	 * @param propertyName
	 *                The property name
	 * @param data
	 *                The data
	 */
	public void setInitializationData(IConfigurationElement configurationElement,
			String propertyName, Object data)
	{
		configElement = configurationElement;
		// The banner image and the window title are taken from the extension element.
		initializeDefaultPageImageDescriptor();
		String title = configElement.getAttribute("name"); //$NON-NLS-1$
		if (title != null)
			setWindowTitle(title);
	}
 
	/*
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 * org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
	}
}
