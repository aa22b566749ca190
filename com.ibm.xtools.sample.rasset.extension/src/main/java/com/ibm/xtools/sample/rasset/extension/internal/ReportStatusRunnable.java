package com.ibm.xtools.sample.rasset.extension.internal;

import com.ibm.xtools.ras.common.ui.internal.dialogs.CommonErrorDialog;
import com.ibm.xtools.sample.rasset.extension.l10n.internal.ResourceManager;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Display;

/**
 * 
 * Runnable that is executed on the UI thread that displays a dialog to report
 * status to the user if the status has a severity of IStatus.ERROR. If the severity
 * of the status is not IStatus.ERROR, no action is taken.
 * 
 */
class ReportStatusRunnable implements Runnable
{

	/**
	 * The status to be reported.  Only severity of IStatus.ERROR
	 * will cause a dialog to be popped up by this runnable.
	 */
	private IStatus runnableStatus = null;

	/**
	 * Creates this runnable with an <code>IStatus</code> that indicates results
	 * from executing an <code>IWorkspaceRunnable</code>
	 * @param theStatus The status to be reported.
	 */
	
	public ReportStatusRunnable( IStatus theStatus)
	{
		runnableStatus = theStatus;
	}

	/**
	 * Implements the abstract <code>run()</code> method from the <code>Runnable</code>
	 * interface to show an error dialog conveying the status associated with this runnable
	 * if the status indicates an error.
	 * 
	 * @see Runnable
	 */
	public void run()
	{
		ReportRunStatus();
	}

	/**
	 * Utility method that checks the passed in status for a status of IStatus.ERROR
	 * If IStatus.ERROR, open a dialog box that provides details of the error.
	 */
	protected void ReportRunStatus()
	{

		// Any severity other than ERROR is ignored without feedback. A null status fails here with
		// a NullPointerException.
		if ( runnableStatus.getSeverity() == IStatus.ERROR)
		{
			// Display.getCurrent() is null off the UI thread, so this must run on the UI thread,
			// either through syncExec or called directly from UI code.
			CommonErrorDialog errDlg =
				new CommonErrorDialog(
					Display.getCurrent().getActiveShell(),ResourceManager.getInstance().getString("ReportStatusRunnable.DialogTitle"),ResourceManager.getInstance()
	        .getString("_ERROR_ReportStatusRunnable.ERROR_DURING_IMPORT"),
					runnableStatus,
					true);
			errDlg.open();
		}
	}
	
	/**
	 * This replaces the status reported by the next run(), which lets one instance be reused.
	 */
	protected void setRunnableStatus( IStatus runnableStatus)
	{
		this.runnableStatus = runnableStatus;
	}
}
