package com.ibm.xtools.modeler.ui.profile.internal.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.modeler.ui.profile.internal.commands.CompressProfileCommand;
import com.ibm.xtools.modeler.ui.profile.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Profile;

/**
 * Compresses the selected profile through the command manager, but only after the user confirms.
 */
public class CompressProfileActionDelegate extends AbstractModelActionDelegate
		implements IObjectActionDelegate {

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		//
		// Compress the selected profile after the user confirms.
		//
		Object element = getStructuredSelection().getFirstElement();
		// If the adapter is null, the isInstance check below is false and the action does nothing.
		// The selection holds the model elements themselves, or nodes that adapt to them.
		EObject profileElement = element instanceof EObject ? (EObject) element
			: (EObject) ((IAdaptable) element).getAdapter(EObject.class);
		CommandResult cmdRes = null;
		final String title = ResourceManager.getI18NString(
			"CompressProfile.Title"); //$NON-NLS-1$
		//
		// Confirmation
		//
		if (Profile.class.isInstance(profileElement)) {
			// Nothing is executed unless the user answers yes, so declining leaves the profile
			// unchanged.
			if (MessageDialog.openQuestion(retrieveShell(), title, ResourceManager.getI18NString(
				"CompressProfile.Confirmation"))) { //$NON-NLS-1$
				CompressProfileCommand cmd = new CompressProfileCommand(title,
					(org.eclipse.uml2.Profile) profileElement);

				cmdRes = CommandManager.getDefault().execute(cmd);

				// The dialog appears only for a non-OK status, and it receives the command's own
				// status.
				if (!cmdRes.getStatus().isOK()) {
					ErrorDialog.openError(retrieveShell(), title, null, cmdRes.getStatus());
				}
			}
		}
	}

	/**
	 * Returns the active shell, or the active workbench window's shell if there is none.
	 */
	private Shell retrieveShell() {
		// This must run on the UI thread, because Display.getCurrent() is null anywhere else. It
		// falls back to the workbench window's shell when the display has no active shell.
		return Display.getCurrent().getActiveShell() != null
			? Display.getCurrent().getActiveShell()
			: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}
}
