package com.ibm.xtools.ras.export.data;

/**
 * The data of an export of an asset of the default web service profile.
 */
public interface IDefaultWebserviceExportDataModel
	extends IDefaultExportDataModel
{
}
