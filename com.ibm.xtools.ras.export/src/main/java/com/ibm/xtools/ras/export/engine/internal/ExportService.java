package com.ibm.xtools.ras.export.engine.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.export.ExportPlugin;
import com.ibm.xtools.ras.export.data.IDefaultExportDataModel;
import com.ibm.xtools.ras.export.engine.tasks.AbstractExportEngineTaskImpl;
import com.ibm.xtools.ras.export.engine.tasks.finalize.internal.CloseAssetWriterTaskImpl;
import com.ibm.xtools.ras.export.engine.tasks.finalize.internal.FinalizeDefaultProfileTaskImpl;
import com.ibm.xtools.ras.export.internal.ExportDebugOptions;
import com.ibm.xtools.ras.export.internal.ExportStatusCodes;
import com.ibm.xtools.ras.export.l10n.internal.LocalizedStrings;
import com.ibm.xtools.ras.export.l10n.internal.ResourceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * Runs an export: validates the data model, with the asset writer format and the export path
 * that every export needs, then runs the export tasks one after the other, the writing task
 * first and the task that closes the asset writer last, which runs whatever came before it.
 */
public class ExportService
{
	/** the properties that every export needs */
	private static final String[] REQUIRED_PROPERTIES = {IDefaultExportDataModel.ASSET_WRITER_FORMAT,
		IDefaultExportDataModel.EXPORT_PATH, IDefaultExportDataModel.ARTIFACT_ROOT};

	/**
	 * Exports the asset of the data model.
	 * 
	 * @param theExportDataModel
	 *            the export data model
	 * @param theProgressMonitor
	 *            the progress monitor, may be null
	 * @return the status of the export: the statuses of the validation or of the tasks
	 */
	public IStatus export(IDefaultExportDataModel theExportDataModel, IProgressMonitor theProgressMonitor)
	{
		IProgressMonitor theMonitor = theProgressMonitor == null ? new NullProgressMonitor() : theProgressMonitor;
		AbstractExportEngineTaskImpl[] theTasks = {new FinalizeDefaultProfileTaskImpl(), new CloseAssetWriterTaskImpl()};
		theMonitor.beginTask(ResourceManager.getI18NString(LocalizedStrings.PROGRESS_BEGIN, null), theTasks.length + 1);
		try
		{
			theMonitor.subTask(ResourceManager.getI18NString(LocalizedStrings.PROGRESS_VALIDATING_DATA_MODEL, null));
			List theStatuses = new ArrayList();
			for (int i = 0; i < REQUIRED_PROPERTIES.length; i++)
				if (!theExportDataModel.containsProperty(REQUIRED_PROPERTIES[i]))
					theStatuses.add(theExportDataModel.validateProperty(REQUIRED_PROPERTIES[i], theMonitor));
			theStatuses.add(theExportDataModel.validateAll(theMonitor));
			IStatus theValidation = combine(theStatuses, theExportDataModel);
			theMonitor.worked(1);
			if (!theValidation.isOK())
				return theValidation;

			theStatuses.clear();
			boolean isFailed = false;
			for (int i = 0; i < theTasks.length; i++)
			{
				// the last task closes the writer, so it runs after a failure or cancellation too
				if ((isFailed || theMonitor.isCanceled()) && i < theTasks.length - 1)
					continue;
				theMonitor.subTask(ResourceManager.getI18NString(LocalizedStrings.PROGRESS_EXECUTING_TASK,
					new Object[] {theTasks[i].getClass().getName()}));
				IStatus theStatus;
				try
				{
					theStatus = theTasks[i].execute(theExportDataModel, theMonitor);
				}
				catch (RuntimeException e)
				{
					Trace.catching(ExportPlugin.getDefault(), ExportDebugOptions.EXCEPTIONS_CATCHING, e);
					String theMessage = ResourceManager.getI18NString(LocalizedStrings.ERROR_UNHANDLED_TASK_EXCEPTION,
						new Object[] {theTasks[i].getClass().getName()});
					Log.error(ExportPlugin.getDefault(), ExportStatusCodes.ERROR_EXPORT, theMessage, e);
					theStatus = new Status(IStatus.ERROR, ExportPlugin.getPluginId(), ExportStatusCodes.ERROR_EXPORT, theMessage, e);
				}
				theStatuses.add(theStatus);
				isFailed |= theStatus.matches(IStatus.ERROR | IStatus.CANCEL);
				theMonitor.worked(1);
			}
			if (theMonitor.isCanceled())
				theStatuses.add(new Status(IStatus.CANCEL, ExportPlugin.getPluginId(), ExportStatusCodes.ERROR_EXPORT,
					ResourceManager.getI18NString(LocalizedStrings.PROGRESS_CANCELED, null), null));
			return combine(theStatuses, theExportDataModel);
		}
		finally
		{
			theMonitor.done();
		}
	}

	/** @return the statuses that are not OK as one, named after the model's export path, or OK */
	private static IStatus combine(List theStatuses, IDefaultExportDataModel theExportDataModel)
	{
		List theProblems = new ArrayList();
		for (int i = 0; i < theStatuses.size(); i++)
			if (!((IStatus) theStatuses.get(i)).isOK())
				theProblems.add(theStatuses.get(i));
		if (theProblems.isEmpty())
			return Status.OK_STATUS;
		return new MultiStatus(ExportPlugin.getPluginId(), ExportStatusCodes.ERROR_EXPORT,
			(IStatus[]) theProblems.toArray(new IStatus[theProblems.size()]),
			ResourceManager.getI18NString(LocalizedStrings.ERROR_EXPORT_FAILED_STATUS_CODE, new Object[] {theExportDataModel.getProperty(IDefaultExportDataModel.EXPORT_PATH)}), null);
	}
}
