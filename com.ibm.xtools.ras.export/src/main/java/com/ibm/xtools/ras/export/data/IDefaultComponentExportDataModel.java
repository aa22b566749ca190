package com.ibm.xtools.ras.export.data;

/**
 * The data of an export of an asset of the default component profile.
 */
public interface IDefaultComponentExportDataModel
	extends IDefaultExportDataModel
{
}
