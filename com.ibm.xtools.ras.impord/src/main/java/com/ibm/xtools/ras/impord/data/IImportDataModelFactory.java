package com.ibm.xtools.ras.impord.data;

/**
 * Makes the data models of asset imports.
 */
public interface IImportDataModelFactory
{
	/**
	 * Creates an empty import data model.
	 * <p>
	 * @return A new import data model.
	 * <p>
	 */
	public IImportDataModel createImportDataModel();
}
