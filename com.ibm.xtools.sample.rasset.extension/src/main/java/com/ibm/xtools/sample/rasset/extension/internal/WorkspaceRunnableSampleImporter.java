package com.ibm.xtools.sample.rasset.extension.internal;

import com.ibm.xtools.sample.rasset.extension.l10n.internal.ResourceManager;

import java.util.StringTokenizer;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.help.ILiveHelpAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;

/**
 * 
 * Implementation of the <code>ILiveHelpAction</code> interface.
 * <p>
 * The bundle and class names of an implementation of IWorkspaceRunnable are obtained
 * from the initialization string given to this action. Such runnables execute an
 * operation which modifies the current workspace. This action implementation provides
 * a mechanism to execute such workspace runnables.
 * </p>
 *
 */
public class WorkspaceRunnableSampleImporter implements ILiveHelpAction
{
	/**
	 * String delimeter separating the elements within the initialization string.  A leading
	 * element in the string is the name of the bundle containing the runnable. A trailing element
	 * is the name of the implementation of IWorkspaceRunnable.
	 */
	protected final static String sDelim = ":";
	
	/**
	 * Instance of an <code>IWorkspaceRunnable</code> obtained at runtime from the
	 * initialization string.
	 */
	protected IWorkspaceRunnable theWSRunnable = null;
	
	/**
	 * Implementation of the <code>ILiveHelpAction</code> interface. Accepted
	 * initialization strings for this action are of the format
	 * <p>
	 * <name of bundle>:<name of bundle class implementing IWorkspaceRunnable>
	 * </p>
	 * Given this initialization string format, the runnable is dynamically
	 * instantiated from the bundle class provided in the string.
	 * @see org.eclipse.help.ILiveHelpAction
	 * 
	 */
	public void setInitializationString(String dataString)
	{
			// A null or empty string is ignored without any dialog, and any runnable set earlier
			// is kept.
			if ( dataString != null && "".equals( dataString) == false ) //$NON-NLS-1$
			{
				// Delimiters are not returned as tokens, and adjacent, leading or trailing colons
				// are collapsed. So "b.id:p.Cls", "b.id::p.Cls" and ":b.id:p.Cls:" all give bundle
				// "b.id" and class "p.Cls".
				StringTokenizer st = new StringTokenizer(dataString, sDelim, false);
				// Any other token count, such as "a" or "a:b:c", is reported as a format error and
				// leaves the previous runnable in place.
				if ( st.countTokens() == 2)
				{
					String bundleName = st.nextToken();
					String className = st.nextToken();
					// The result is null when the bundle is unknown, the class name is empty, or
					// instantiation fails.
					theWSRunnable = instantiateWorkspaceRunnable(bundleName,className);
				}
				else
				{
					IStatus status = new Status(IStatus.ERROR,ExtensionPlugin.getDefault().getBundle().getSymbolicName() ,ExtensionPluginStatusCodes.ERROR_INVALID_INITIALIZATION_STRING_FORMAT,ResourceManager.getInstance().getString(
              "_ERROR_WorkspaceRunnableSampleImporter.INVALID_INIT_STRING_DATA"),null); //$NON-NLS-1$
					// Callers may not be on the UI thread, so the dialog is marshalled there and
					// this call waits for it to close.
					Display.getDefault().syncExec( new ReportStatusRunnable(status));
				}
			}
	}

	/**
	 * Given a bundle name and class name, obtain an instance of the class loaded from the bundle. If
	 * an exception occurs, report it in a status object and pop open an
	 * error dialog to the user. The class should implement the IWorkspaceRunnable
	 * interface.
	 * @param bundleName String that is meant to be the complete name of the bundle containing <code>className</code>
	 * @param className Complete name of the <code>IWorkspaceRunnable</code> to instantiate.
	 * @return null if an error occurs. If class successfully loaded, an instance of the IWorkspaceRunnable.
	 */
	private IWorkspaceRunnable instantiateWorkspaceRunnable( String bundleName, String className)
	{
		IWorkspaceRunnable result = null;
		
		if ( bundleName != null &&
   			"".equals( bundleName) == false)
		{
			// An unknown bundle, or an empty class name, yields null without a dialog. Only
			// failures while loading or instantiating are reported.
			Bundle theBundle = Platform.getBundle(bundleName);
			IStatus status;
			if ( theBundle != null )
			{
				if ( className != null &&
						"".equals( className) == false)
				{
					try
					{
						// The class is loaded through the named bundle's class loader, so it
						// resolves against that bundle's dependencies. It needs a public
						// no-argument constructor, and a class that is not an IWorkspaceRunnable
						// fails at the cast below. Both failures are reported.
						Class classInstance = theBundle.loadClass(className);
						result = (IWorkspaceRunnable) classInstance.newInstance();
					}
					catch( Exception e)
					{
						status = new Status (
										IStatus.ERROR,
										ExtensionPlugin.getDefault().getBundle().getSymbolicName() ,
										ExtensionPluginStatusCodes.ERROR_DURING_RUNNABLE_INSTANTIATION,
										ResourceManager.getInstance().getString( "_EXC_WorkspaceRunnableSampleImporter.INSTANTIATION_EXCEPTION"), //$NON-NLS-1$
										e);
						Display.getDefault().syncExec( new ReportStatusRunnable( status));
					}
				}
			}
		}
		
		return (result);
	}

	/**
	 * Implementation of the <code>ILiveHelpAction</code> interface. This method
	 * assigns a Runnable to the UI thread that will asynchronously execute the
	 * <code>IWorkspaceRunnable</code> denoted by <code>theWSRunnable</code>. A
	 * progress monitor dialog is shown while the workspace runnable executes.
	 * 
	 * @see org.eclipse.help.ILiveHelpAction
	 */
	public void run()
	{
		// Nothing to run: a failed initialization has been reported already.
		if ( theWSRunnable == null)
			return;
		try
		{
			Display display = Display.getDefault();
			
			// The work is queued on the UI thread and run() returns at once, because the progress
			// dialog has to be created there.
			display.asyncExec( new Runnable()
			{
				/**
				 * Show the progress dialog and execute the <code>IWorkspaceRunnable</code> associated
				 * with this importer.
				 */
				public void run()
				{
					try
					{
						final ProgressMonitorDialog monitorDlg = new ProgressMonitorDialog( Display.getCurrent().getActiveShell());
						// With fork set to true, the runnable runs on a worker thread and can be
						// cancelled. For this reason, errors inside it are reported through
						// syncExec rather than directly.
						monitorDlg.run( true, true, new IRunnableWithProgress() {
							public void run( IProgressMonitor monitor)
							{
								IWorkspace workspace = ResourcesPlugin.getWorkspace();
								
								if ( workspace != null)
								{
									try
									{
										// Resource change notifications from the runnable are
										// batched until it finishes.
										workspace.run( theWSRunnable, monitor);
									}
									catch( CoreException e)
									{
										IStatus status = new Status(
														IStatus.ERROR,
														ExtensionPlugin.getDefault().getBundle().getSymbolicName() ,
														ExtensionPluginStatusCodes.CORE_EXCEPTION_IN_WS_RUNNABLE ,
														ResourceManager.getInstance()
                                .getString("_ERROR_WorkspaceRunnableSampleImporter.UNEXPECTED_ERROR_DURING_IMPORT"),e);  //$NON-NLS-1$
										// running off the UI thread, so report through the display
		  								Display.getDefault().syncExec( new ReportStatusRunnable( status));
									}
								}
							}
						});
					}
					catch( Exception e)
					{
							// the progress dialog could not run the workspace runnable.
							IStatus status = new Status(
												IStatus.ERROR,
												ExtensionPlugin.getDefault().getBundle().getSymbolicName() ,
												ExtensionPluginStatusCodes.EXCEPTION_IN_PROGRESS_RUNNABLE ,
												ResourceManager.getInstance()
	                .getString("_ERROR_WorkspaceRunnableSampleImporter.UNEXPECTED_ERROR_DURING_IMPORT"),e); //$NON-NLS-1$
							// already on the UI thread, report directly.
							(new ReportStatusRunnable( status)).run();
					}
				}
			});
		}
		catch( Exception e)
		{
			 // This only catches failures while queueing the UI work. Exceptions inside the queued
			 // runnable are handled by its own catch blocks.
			 IStatus  errStatus = new Status(
													IStatus.ERROR,
													ExtensionPlugin.getDefault().getBundle().getSymbolicName() ,
													ExtensionPluginStatusCodes.EXCEPTION_IN_LIVE_ACTION_RUNNABLE ,
													ResourceManager.getInstance().getString(
	                "_ERROR_WorkspaceRunnableSampleImporter.UNEXPECTED_ERROR_DURING_IMPORT"),e); //$NON-NLS-1$
			 Display.getDefault().syncExec( new ReportStatusRunnable(errStatus));
		}
	}
}
