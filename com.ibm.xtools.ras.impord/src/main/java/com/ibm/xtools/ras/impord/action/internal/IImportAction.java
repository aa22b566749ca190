package com.ibm.xtools.ras.impord.action.internal;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * One step of an import: it is executed, then either finished when the whole import succeeded
 * or rolled back when it failed.
 */
public interface IImportAction
{
	/**
	 * Carries out the step.
	 * 
	 * @param monitor the progress monitor, may be null
	 * @return the status of the step
	 */
	public IStatus execute(IProgressMonitor monitor);

	/**
	 * Undoes what execute did.
	 * 
	 * @param monitor the progress monitor, may be null
	 * @return the status of the rollback
	 */
	public IStatus rollback(IProgressMonitor monitor);

	/**
	 * Makes the step final; it can no longer be rolled back.
	 * 
	 * @param monitor the progress monitor, may be null
	 * @return the status of the finish
	 */
	public IStatus finish(IProgressMonitor monitor);
}
