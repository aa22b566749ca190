package com.ibm.xtools.ras.impord;

import com.ibm.xtools.ras.impord.data.IImportDataModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Imports an asset as its import data model describes it.
 */
public interface IImportService
{
	/**
	 * Imports the asset: its artifacts are copied to the target location, its plug-ins deployed
	 * and its projects created in the workspace. When a step fails or is cancelled, the steps
	 * done so far are undone.
	 * <p>
	 * @param dataModel The import data model, made by the import data model factory.
	 * @param monitor An instance of IProgressMonitor, may be null.
	 * <p>
	 * @return The status of the import.
	 * <p>
	 */
	public IStatus performImport(IImportDataModel dataModel, IProgressMonitor monitor);
}
