package com.ibm.xtools.ras.common.ui.internal.dialogs;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Shell;

/**
 * The error dialog of the RAS user interface: a message with the statuses of every severity behind
 * it, their details shown at once where asked.
 */
public class CommonErrorDialog
	extends ErrorDialog
{
	/** whether the details are shown when the dialog opens */
	private final boolean showDetails;

	/**
	 * Creates the dialog.
	 * 
	 * @param parentShell
	 *            the parent shell
	 * @param dialogTitle
	 *            the title
	 * @param message
	 *            the message
	 * @param status
	 *            the status to report, with its children as details
	 * @param showDetails
	 *            true to show the details when the dialog opens
	 */
	public CommonErrorDialog(Shell parentShell, String dialogTitle, String message, IStatus status, boolean showDetails)
	{
		super(parentShell, dialogTitle, message, status, IStatus.OK | IStatus.INFO | IStatus.WARNING | IStatus.ERROR);
		this.showDetails = showDetails;
	}

	/**
	 * Opens the details where asked and there are any.
	 */
	public void create()
	{
		super.create();
		if (showDetails && getButton(IDialogConstants.DETAILS_ID) != null)
			buttonPressed(IDialogConstants.DETAILS_ID);
	}
}
