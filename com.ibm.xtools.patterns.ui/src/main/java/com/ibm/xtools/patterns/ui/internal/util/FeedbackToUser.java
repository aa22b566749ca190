package com.ibm.xtools.patterns.ui.internal.util;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.patterns.ui.internal.PatternsUIPlugin;
import com.ibm.xtools.patterns.ui.internal.l10n.ResourceManager;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Tells the user the outcome of a pattern operation: a status that is neither OK, INFO nor
 * CANCEL is shown in an error dialog and logged.
 */
public class FeedbackToUser {

	private FeedbackToUser() {
		// static only
	}

	/**
	 * Shows and logs a status that reports a warning or an error.
	 * 
	 * @param status the status; null is ignored
	 */
	public static void ProcessCommandResults(IStatus status) {
		if (status == null || status.isOK() || status.getSeverity() == IStatus.INFO
			|| status.getSeverity() == IStatus.CANCEL)
			return;
		if (PatternsUIPlugin.getDefault() != null)
			Log.log(PatternsUIPlugin.getDefault(), status);
		Display display = Display.getCurrent();
		if (display == null)
			return;
		Shell shell = display.getActiveShell();
		ErrorDialog.openError(shell, ResourceManager.getI18NString("FeedbackToUser.title"), null, status); //$NON-NLS-1$
	}
}
