package com.ibm.xtools.ras.impord.action.internal;

import com.ibm.xtools.ras.impord.ImportPlugin;
import com.ibm.xtools.ras.impord.internal.ImportStatusCodes;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The base of the import actions: the statuses they return, in the import plug-in's name.
 */
public abstract class AbstractImportAction
{
	/**
	 * Creates the action.
	 */
	public AbstractImportAction()
	{
		super();
	}

	/**
	 * @return the status of a cancelled action
	 */
	protected IStatus cancelStatus()
	{
		return new Status(IStatus.CANCEL, ImportPlugin.getPluginId(), ImportStatusCodes.IMPORT_ACTION_STATUS, "", null); //$NON-NLS-1$
	}

	/**
	 * @param message the localized message
	 * @param exception the cause, may be null
	 * @return a warning of the action
	 */
	protected IStatus warningStatus(String message, Throwable exception)
	{
		return new Status(IStatus.WARNING, ImportPlugin.getPluginId(), ImportStatusCodes.IMPORT_ACTION_STATUS, message, exception);
	}

	/**
	 * @param message the localized message
	 * @param exception the cause, may be null
	 * @return an error of the action
	 */
	protected IStatus errorStatus(String message, Throwable exception)
	{
		return new Status(IStatus.ERROR, ImportPlugin.getPluginId(), ImportStatusCodes.IMPORT_ACTION_STATUS, message, exception);
	}

	/**
	 * @param code the status code
	 * @param message the localized message
	 * @return an information of the action
	 */
	protected IStatus infoStatus(int code, String message)
	{
		return new Status(IStatus.INFO, ImportPlugin.getPluginId(), code, message, null);
	}

	/**
	 * @return the status of an action that succeeded
	 */
	protected IStatus OKStatus()
	{
		return Status.OK_STATUS;
	}
}
