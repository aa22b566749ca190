package com.ibm.xtools.modeler.ui.profile.wizards.internal;

import com.ibm.xtools.modeler.ui.profile.wizards.internal.l10n.ResourceManager;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Generate the new profile model creation wizard.
 * 
 */
public class WizardNewProfile
		extends Wizard
		implements INewWizard {

	/**
	 * These are resource keys, not display text. They are resolved through ResourceManager where
	 * used, and the icon name through getI18NImageDesc.
	 */
	private static final String NW_TITLE = "WizardNewProfile.Title"; //$NON-NLS-1$

	private static final String NW_PAGE_TITLE = "WizardNewProfilePage.Title"; //$NON-NLS-1$

	private static final String NW_DESC = "WizardNewProfilePage.Description"; //$NON-NLS-1$

	private static final String ERROR_DLG_TITLE = "WizardNewProfile.ErrorDialog.Title"; //$NON-NLS-1$

	private static final String NW_ICON = "new_profilemodel_wiz.gif"; //$NON-NLS-1$

	private WizardNewProfilePage newFilePage;

	private IStructuredSelection selection;

	private IWorkbench workbench;

	/**
	 * This method is called when 'Finish' button is pressed in the wizard. It
	 * creates the profile file from the page's settings.
	 * 
	 */
	public boolean performFinish() {
		// A new helper is made on each Finish. It uses the page created in addPages and the
		// workbench stored by init.
		CreateProfileModelWizardUtil modelUtil = new CreateProfileModelWizardUtil(
			newFilePage, getWorkbench(), ResourceManager
				.getI18NString(ERROR_DLG_TITLE));

		// False, when there is no file handle, keeps the wizard open.
		return modelUtil.createProfileFile();
	}

	/**
	 * Sets the context for this wizard: stores the workbench and selection and
	 * sets the window title and default page image.
	 * 
	 */
	public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {
		// The selection is stored for addPages, which passes it to the page. init must therefore
		// run before addPages.
		selection = aSelection;
		workbench = aWorkbench;
		setDefaultPageImageDescriptor(ResourceManager
			.getI18NImageDesc(NW_ICON));
		setWindowTitle(ResourceManager.getI18NString(NW_TITLE));
		setNeedsProgressMonitor(true);
	}

	/**
	 * Adds the appropriate pages to this wizard.
	 */
	public void addPages() {
		// The page receives the selection stored by init.
		newFilePage = new WizardNewProfilePage(ResourceManager
			.getI18NString(NW_PAGE_TITLE), getSelection());
		newFilePage.setDescription(ResourceManager.getI18NString(NW_DESC));
		addPage(newFilePage);
	}

	/**
	 * @return Returns the selection.
	 */
	public IStructuredSelection getSelection() {
		return selection;
	}

	/**
	 * @return Returns the workbench.
	 */
	public IWorkbench getWorkbench() {
		return workbench;
	}
}
