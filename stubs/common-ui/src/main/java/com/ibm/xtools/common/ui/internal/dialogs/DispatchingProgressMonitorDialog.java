// Stands in for the host's progress dialog that keeps the display's events dispatched.
package com.ibm.xtools.common.ui.internal.dialogs;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

/**
 * A progress monitor dialog whose runnable runs on the display's thread, with the events of the
 * display dispatched while it reports progress, so that the runnable may open dialogs of its own.
 */
public class DispatchingProgressMonitorDialog extends ProgressMonitorDialog {

	/**
	 * Creates the dialog.
	 * 
	 * @param parent the parent shell
	 */
	public DispatchingProgressMonitorDialog(Shell parent) {
		super(parent);
	}

	/**
	 * Runs the runnable on the calling (display) thread, whatever <code>fork</code> says.
	 * 
	 * @see org.eclipse.jface.operation.IRunnableContext#run(boolean, boolean, org.eclipse.jface.operation.IRunnableWithProgress)
	 */
	public void run(boolean fork, IRunnableWithProgress runnable) throws InvocationTargetException, InterruptedException {
		super.run(false, true, runnable);
	}
}
