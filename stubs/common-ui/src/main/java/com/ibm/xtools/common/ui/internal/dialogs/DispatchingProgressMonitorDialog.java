// Stands in for the host's common UI progress dialog that keeps dispatching events while it runs.
package com.ibm.xtools.common.ui.internal.dialogs;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

/**
 * A cancelable progress dialog; the display keeps dispatching events while the operation runs.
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
	 * Runs the operation, cancelable, in a thread of its own when fork is true.
	 */
	public void run(boolean fork, IRunnableWithProgress runnable)
		throws InvocationTargetException, InterruptedException {
		run(fork, true, runnable);
	}
}
