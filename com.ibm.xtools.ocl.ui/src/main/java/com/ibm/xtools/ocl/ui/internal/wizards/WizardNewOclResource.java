package com.ibm.xtools.ocl.ui.internal.wizards;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.util.SelectionUtil;
import com.ibm.xtools.ocl.ui.internal.OclUiDebugOptions;
import com.ibm.xtools.ocl.ui.internal.OclUiPlugin;
import com.ibm.xtools.ocl.ui.internal.l10n.ResourceManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.ide.IDE;

/**
 * New-file wizard that creates an OCL file in the workspace, selects and reveals it, then opens it
 * in an editor.
 */
public class WizardNewOclResource
		extends Wizard
		implements INewWizard
{
	
	/** The Resource Manager KEY for Title of the OCl file creation wizard which will be shown in New Files dialog */
	private static final String NW_TITLE = "WizardNewOclResource.Title"; //$NON-NLS-1$
	
	/** The Resource Manager KEY for Title of the OCl file creation wizard page */
	private static final String NW_PAGE_TITLE = "WizardNewOclResource.Page.Title"; //$NON-NLS-1$
	
	/** The Resource Manager KEY for Description of the OCl file creation wizard page */
	private static final String NW_DESC = "WizardNewOclResource.Page.Description"; //$NON-NLS-1$
	
	/** The Resource Manager KEY for Error Message that comes  when OCL resource file can not be created */
	private static final String ERROR_RESOURCE_CREATE = "WizardNewOclResource.ResourceCreateErrorMessage"; //$NON-NLS-1$
	
	/** The Resource Manager KEY which used to write a log in case of any exception occurs */
	private static final String ERROR_RESOURCE_CREATE_LOG = "WizardNewOclResource._ERROR_." + ERROR_RESOURCE_CREATE; //$NON-NLS-1$
	
	/** The Resource Manager KEY used as Title in an Error Dialog when any Error occurs ex: Resource could not be create */
	private static final String ERROR_DLG_TITLE = "WizardNewOclResource.ErrorDialogBox.Title"; //$NON-NLS-1$

	/** OCl Resource wizard icon */
	private static final String NW_ICON = "new_ocl_wiz.gif"; //$NON-NLS-1$
	
	/** OCL file extension OCL */
	private static final String OCL_EXTENSION = ".ocl"; //$NON-NLS-1$

	/**
	 * List of all selected resource in the workspace.
	 */
	private IStructuredSelection selection;

	/**
	 * This workbench instance referenced by the newWizard.
	 */
	private IWorkbench workbench;

	/**
	 * The first page of this wizard, where user provides the name of resoruce.
	 */
	private WizardNewFileCreationPage newFilePage;

	/**
	 * Default constructor.
	 */
	public WizardNewOclResource() {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// The check ignores case, so "Rules.OCL" is kept as is while "rules" becomes "rules.ocl".
		// It must run before createNewFile so the file is created with the extension.
		if (!newFilePage.getFileName().toLowerCase().endsWith(OCL_EXTENSION)) {
			newFilePage.setFileName(newFilePage.getFileName() + OCL_EXTENSION);
		}
		// A null file means nothing was created; returning false keeps the wizard open so the user
		// can retry.
		IFile newFile = newFilePage.createNewFile();
		if (newFile == null) {
			return false;
		}
		SelectionUtil.selectAndReveal(newFile, getWorkbench()
				.getActiveWorkbenchWindow());

		IWorkbenchWindow dw = getWorkbench().getActiveWorkbenchWindow();
		// Once the file exists, a failure to open the editor is only logged and shown; the method
		// still returns true so the wizard closes.
		try {
			if (dw != null) {
				IWorkbenchPage page = dw.getActivePage();
				if (page != null) {
					IDE.openEditor(page, newFile, true);
				}
			}
		} catch (Exception ex) {
			String methodName = "performFinish()"; //$NON-NLS-1$
			Log.error(OclUiPlugin.getInstance(), 5, ResourceManager.getI18NString(ERROR_RESOURCE_CREATE_LOG),
				ex);
			Trace.catching(OclUiPlugin.getInstance(),
				OclUiDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				methodName, ex);
			// Uses the same code 5 as the log entry. The dialog below falls back to the active
			// workbench window's shell when the display has no active shell.
			Status status = 
					new Status(IStatus.ERROR, OclUiPlugin.getPluginId(), 5,
						ex.getLocalizedMessage(), ex);
			// open an error dialog
			ErrorDialog.openError(
					Display.getCurrent().getActiveShell() == null
						? PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getShell()
						: Display.getCurrent().getActiveShell(),
					ResourceManager.getI18NString(ERROR_DLG_TITLE),
					ResourceManager.getI18NString(ERROR_RESOURCE_CREATE), status);
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Both fields must be set before addPages, which hands the selection to the file page, and
		// before performFinish, which needs the workbench.
		this.selection = selection;
		this.workbench = workbench;

		// Set the defaults
		setDefaultPageImageDescriptor(ResourceManager.getI18NImageDesc(NW_ICON));
		setWindowTitle(ResourceManager.getI18NString(NW_TITLE));
		setNeedsProgressMonitor(true);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages() {
		// Prepare the 'NewFilePage' that we'll add later
		newFilePage = new WizardNewFileCreationPage(ResourceManager.getI18NString(NW_TITLE), getSelection());
		newFilePage.setTitle(ResourceManager.getI18NString(NW_PAGE_TITLE));
		newFilePage.setDescription(ResourceManager.getI18NString(NW_DESC));
		addPage(newFilePage);
	}

	/**
	 * Returns the list of selected resources.
	 * 
	 * @return the list of selected resources.
	 */
	public IStructuredSelection getSelection() {
		return selection;
	}

	/**
	 * Returns the work bench instance.
	 * 
	 * @return the workbench instance.
	 */
	public IWorkbench getWorkbench() {
		return workbench;
	}

}
