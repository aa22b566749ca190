/*
 * Creates a repository instance from the name and location entered on a single wizard page.
 * performFinish captures both fields, wraps doFinish in a runnable and runs it in the wizard
 * container; any failure becomes an error dialog and returns false so the wizard stays open.
 * doFinish asks the repository service for a new instance through a fixed client provider id.
 * Subclasses replace addPages and the title but reuse this finish path.
 */
package com.ibm.xtools.ras.repository.client.ui.wizards.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryClient;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryService;
import com.ibm.xtools.ras.repository.client.internal.RepositoryClientPlugin;
import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientUIDebugOptions;
import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientUIPlugin;
import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientUIStatusCodes;
import com.ibm.xtools.ras.repository.client.ui.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class XDERepositoryWizard extends Wizard implements INewWizard {

	protected XDERepositoryWizardPage thePage;

	/**
	 * Constructor for XDERepositoryWizard.
	 */
	public XDERepositoryWizard() {
		super();
		// Needed so the wizard container provides a progress monitor for the runnable run in
		// performFinish.
		setNeedsProgressMonitor(true);
	}
	
	/**
	 * Method addPages (in the superclass) adds wizard pages.
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
	    thePage = new XDERepositoryWizardPage();
		addPage(thePage);
	}
	
	/**
	 * This method is called when 'Finish' button is pressed in
	 * the wizard. We will create an operation and run it
	 * using wizard as execution context.
	 */
	@Override
	public boolean performFinish() {
		// Captured as final locals before the runnable is built, so the anonymous class can use
		// them.
		final String containerName = thePage.getContainerName();
		final String repositoryName = thePage.getRepositoryName();
		
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
				try {
					boolean created = XDERepositoryWizard.this.doFinish(containerName, repositoryName, monitor);
					// A false result, whether from a null client or a logged permission error,
					// becomes a generic message, so every failure leaves run through
					// InvocationTargetException and reaches the error dialog.
					if (!created) {
					    throw new InvocationTargetException(new Exception(ResourceManager.getInstance().getString("XDERepositoryWizard.ErrorDialogMessage")));
					}
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			}
		};
		
		try {
			// Fork false runs op in the UI thread; cancelable false offers no cancel button.
			getContainer().run(false, false, op);
		} catch (InterruptedException e) {
			
			return false;
		} catch (InvocationTargetException e) {
			// The dialog shows the wrapped cause's message: the CoreException's or the generic
			// creation-failed message built in run.
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), ResourceManager.getInstance().getString("XDERepositoryWizard.ErrorDialogTitle"), realException.getLocalizedMessage()); //$NON-NLS-1$
			return false;
		}
		
		return true;
	}
	
	/**
	 * The worker method. It will create the XDE repository
	 */
	protected boolean doFinish(String containerName,
		String repositoryName, IProgressMonitor monitor)
		throws CoreException {
			
  		try {
    		// Add the repository using the reference
			// to the repository directory
			IRASRepositoryService theService = RepositoryClientPlugin.getDefault().getRASRepositoryService();
			// This fixed provider id selects the client implementation the service creates; the
			// page's location text is passed as its data.
			String theClientProvider = "com.ibm.xtools.ras.repository.client.xde";  //$NON-NLS-1$
			String theData = containerName;
			IRASRepositoryClient theProvider = theService.createRepositoryInstance(theClientProvider, repositoryName, theData);
			if (theProvider != null) 
			{
			    return true;
			}
  		} catch (RASRepositoryPermissionException e) {
  		  // A permission failure is traced and logged, then falls through to return false, so
  		  // performFinish shows its generic error.
  		  Trace.catching(RepositoryClientUIPlugin.getDefault(), RepositoryClientUIDebugOptions.EXCEPTIONS_CATCHING, e);
	      Log.error(
	          RepositoryClientUIPlugin.getDefault(),
	          RepositoryClientUIStatusCodes.ERROR_INVALID_PERMISSION,
	          e.getLocalizedMessage(), e);
  		}
 		return false;
	}
	
	public void init(IWorkbench _workbench, IStructuredSelection _selection) {
		setWindowTitle(ResourceManager.getInstance().getString("XDERepositoryWizard.title")); //$NON-NLS-1$
	}
}
