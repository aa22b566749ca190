package com.ibm.xtools.sample.rasset.extension.internal;

/**
 * Collection of status codes used to create an <code>IStatus</code> object to
 * convey status back to clients invoking the extension.
 * 
 */
public interface ExtensionPluginStatusCodes
{
	 /**
	   * An exception occurred during the instantiation of an <code>IWorkspaceRunnable</code>.
	   * 
	   */
	  public static final int ERROR_DURING_RUNNABLE_INSTANTIATION = 1;


	 /**
	  * An error occurred during the instantiation of an <code>IWorkspaceRunnable</code>
	  * because of invalid format of an initialization string.
	  */
	  public static final int ERROR_INVALID_INITIALIZATION_STRING_FORMAT =  2;


	 /**
	  * An error occurred as a result of the execution of an IWorkspaceRunnable whose
	  * <code>run( IProgressMonitor )</code> method threw a <code>CoreException</code>
	  */
	 public static final int CORE_EXCEPTION_IN_WS_RUNNABLE = 3;


	/**
	 * An error occurred during execution of the ProgressRunnable that
	 * attempts to run an <code>IWorkspaceRunnable</code>
	 */
	public static final int EXCEPTION_IN_PROGRESS_RUNNABLE = 4;


	/**
	 * Exception occurred on execution of a windowing thread that attempts to
	 * show an progress dialog that will accept the instantiated <code>IWorkspaceRunnable</code>
	 */
	public static final int EXCEPTION_IN_LIVE_ACTION_RUNNABLE = 5;
}
