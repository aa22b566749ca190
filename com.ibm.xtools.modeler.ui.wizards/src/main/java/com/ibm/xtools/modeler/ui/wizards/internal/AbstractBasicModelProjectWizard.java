package com.ibm.xtools.modeler.ui.wizards.internal;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.eclipse.ui.dialogs.WizardNewProjectReferencePage;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * The base of the wizards that create a modeling project: the project page first, the page of
 * referenced projects (where the workspace has projects) second, then the pages of the subclass.
 * Finish runs {@link #finishPage(IProgressMonitor)} in a workspace operation on the display's
 * thread, so it may open editors.
 */
public abstract class AbstractBasicModelProjectWizard extends Wizard implements INewWizard, IExecutableExtension {

	private IConfigurationElement configElement;

	private IWorkbench workbench;

	private IStructuredSelection selection;

	private WizardNewProjectCreationPage projectPage;

	/**
	 * Keeps the workbench and the selection.
	 */
	public void init(IWorkbench aWorkbench, IStructuredSelection currentSelection) {
		this.workbench = aWorkbench;
		this.selection = currentSelection;
	}

	/**
	 * Adds the project page and, where the workspace has projects, the reference page.
	 */
	public void addPages() {
		projectPage = new WizardNewProjectCreationPage("basicNewProjectPage"); //$NON-NLS-1$
		addPage(projectPage);
		if (org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProjects().length > 0) {
			addPage(new WizardNewProjectReferencePage("basicReferenceProjectPage")); //$NON-NLS-1$
		}
	}

	/**
	 * Runs {@link #finishPage(IProgressMonitor)}.
	 */
	public boolean performFinish() {
		final boolean[] result = new boolean[1];
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {

			protected void execute(IProgressMonitor monitor) throws CoreException, InterruptedException {
				result[0] = finishPage(monitor);
			}
		};
		try {
			getContainer().run(false, true, operation);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			Throwable cause = e.getTargetException();
			IStatus status = cause instanceof CoreException ? ((CoreException) cause).getStatus()
				: new org.eclipse.core.runtime.Status(IStatus.ERROR, "com.ibm.xtools.modeler.ui.wizards", //$NON-NLS-1$
					String.valueOf(cause.getMessage()), cause);
			ErrorDialog.openError(getShell(), getWindowTitle(), null, status);
			return false;
		}
		return result[0];
	}

	/**
	 * Creates the project and its content.
	 * 
	 * @return whether the wizard may close
	 */
	protected abstract boolean finishPage(IProgressMonitor monitor) throws InterruptedException, CoreException;

	/**
	 * Switches to the perspective of the new-wizard's contribution, where it names one.
	 */
	protected void updatePerspective() {
		BasicNewProjectResourceWizard.updatePerspective(configElement);
	}

	/**
	 * Keeps the configuration element of the new-wizard's contribution.
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data)
		throws CoreException {
		this.configElement = config;
	}

	/**
	 * Selects and reveals the resource in the views of the active window.
	 */
	protected void selectAndReveal(IResource resource) {
		BasicNewResourceWizard.selectAndReveal(resource, workbench.getActiveWorkbenchWindow());
	}

	/**
	 * @return the workbench the wizard was started in
	 */
	public IWorkbench getWorkbench() {
		return workbench;
	}

	/**
	 * @return the selection the wizard was started on
	 */
	public IStructuredSelection getSelection() {
		return selection;
	}
}
