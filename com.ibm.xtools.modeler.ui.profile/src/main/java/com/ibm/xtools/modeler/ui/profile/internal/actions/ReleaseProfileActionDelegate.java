/*
 * Releases a selected UML2 profile. The first selected element, or the EObject it adapts to, must
 * be a Profile; the user is then asked for a release label. A release command is built with that
 * label and the profile, and runs through the shared command manager. A result whose status code
 * is not OK is reported in an error dialog that wraps the status message in a localized template.
 */
package com.ibm.xtools.modeler.ui.profile.internal.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.modeler.ui.profile.internal.ProfileUiPlugin;
import com.ibm.xtools.modeler.ui.profile.internal.commands.ReleaseProfileCommand;
import com.ibm.xtools.modeler.ui.profile.internal.dialogs.ReleaseLabelDialog;
import com.ibm.xtools.modeler.ui.profile.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Profile;

public class ReleaseProfileActionDelegate
        extends AbstractModelActionDelegate
        implements IObjectActionDelegate {

    /**
     * Label given to the release command.
     */
    private static final String CMD_RELEASE_PROFILE = ResourceManager
            .getI18NString("Cmd.Label.ReleaseProfile"); //$NON-NLS-1$

    private static final String DIALOG_TITLE = ResourceManager
            .getI18NString("ReleaseLabel.Title"); //$NON-NLS-1$

    /**
     * Template for the error message; displayError fills its first argument with the failing
     * status message.
     */
    private static final String ERROR_MSG = ResourceManager
            .getI18NString("ReleaseProfile.Error"); //$NON-NLS-1$

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate#doRun(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected void doRun(IProgressMonitor progressMonitor) {
        //
        // Get selected element
        //
        Object element = getStructuredSelection().getFirstElement();
        // The selection holds the model elements themselves, or nodes that adapt to them.
        EObject profileElement = element instanceof EObject ? (EObject) element
        	: (EObject) ((IAdaptable) element).getAdapter(EObject.class);

        // Any other selection, such as an element with no EObject adapter, makes the action do
        // nothing.
        if (Profile.class.isInstance(profileElement)) {
            //
            // Prompt user for release label.
            //
            ReleaseLabelDialog dlg = new ReleaseLabelDialog();
            // If the label dialog is cancelled, no command is built or run.
            if (dlg.open() == Window.OK) {
                ReleaseProfileCommand cmd = new ReleaseProfileCommand(CMD_RELEASE_PROFILE, dlg
                        .getReleaseLabel(), (Profile) profileElement);
                CommandResult result = CommandManager.getDefault().execute(cmd);
                // Failure is judged by the status code, so only a code equal to IStatus.OK passes
                // without a dialog.
                if (result.getStatus().getCode() != IStatus.OK) {
                    displayError(result.getStatus().getMessage());
                }
            }
        }
    }

    /**
     * Shows errStr, formatted into the localized template, in an error dialog titled like the
     * release-label dialog.
     */
    protected void displayError(String errStr) {

        // The status carries no exception, so the dialog shows only the formatted message.
        Status status = new Status(IStatus.ERROR, ProfileUiPlugin.getPluginId(), 6,
                MessageFormat.format(ERROR_MSG, new Object[] {
                    errStr
                }), null);
        // The dialog is parented on the active shell, or on the active workbench window's shell
        // when no shell is active.
        ErrorDialog.openError(Display.getCurrent().getActiveShell() != null ? Display.getCurrent()
                .getActiveShell() : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                DIALOG_TITLE, null, status);
    }

}
