// Stands in for com.ibm.samplegallery.GalleryWizardAction of the Samples Gallery plug-in: a live help action that opens the wizard of a sample.
package com.ibm.samplegallery;

import org.eclipse.help.ILiveHelpAction;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Opens the wizard that {@link #getWizard()} returns in a dialog on the workbench window, on the
 * UI thread; the help system first hands the action its initialization string.
 */
public abstract class GalleryWizardAction implements ILiveHelpAction {

	public abstract void setInitializationString(String data);

	/**
	 * @return the wizard to open, or null for none
	 */
	public abstract IWizard getWizard();

	public void run() {
		Display display = PlatformUI.getWorkbench().getDisplay();
		display.asyncExec(() -> {
			IWizard wizard = getWizard();
			if (wizard == null)
				return;
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			shell.forceActive();
			new WizardDialog(shell, wizard).open();
		});
	}
}
