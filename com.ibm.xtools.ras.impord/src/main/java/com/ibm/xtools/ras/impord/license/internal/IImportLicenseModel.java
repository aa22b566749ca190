package com.ibm.xtools.ras.impord.license.internal;

/**
 * A license of an asset that is imported, which the user accepts before the import.
 */
public interface IImportLicenseModel
{
}
