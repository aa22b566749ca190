package com.ibm.xtools.ras.export.engine.tasks;

import com.ibm.xtools.ras.export.data.IDefaultExportDataModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * The base of the tasks that the export engine runs, one after the other, on the export data
 * model.
 */
public abstract class AbstractExportEngineTaskImpl
{
	/**
	 * Creates the task.
	 */
	public AbstractExportEngineTaskImpl()
	{
		super();
	}

	/**
	 * Runs the task on the export data model.
	 * 
	 * @param theExportDataModel
	 *            the export data model
	 * @param theProgressMonitor
	 *            the progress monitor, may be null
	 * @return the status of the task
	 */
	public abstract IStatus execute(IDefaultExportDataModel theExportDataModel,
		IProgressMonitor theProgressMonitor);
}
