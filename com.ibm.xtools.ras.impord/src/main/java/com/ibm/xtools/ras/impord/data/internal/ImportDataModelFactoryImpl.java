package com.ibm.xtools.ras.impord.data.internal;

import com.ibm.xtools.ras.impord.data.IImportDataModel;
import com.ibm.xtools.ras.impord.data.IImportDataModelFactory;

/**
 * Makes import data models that also implement {@link IImportDataModelExtension}.
 */
public class ImportDataModelFactoryImpl
	implements IImportDataModelFactory
{
	/**
	 * @see com.ibm.xtools.ras.impord.data.IImportDataModelFactory#createImportDataModel()
	 */
	public IImportDataModel createImportDataModel()
	{
		return new ImportDataModelImpl();
	}
}
