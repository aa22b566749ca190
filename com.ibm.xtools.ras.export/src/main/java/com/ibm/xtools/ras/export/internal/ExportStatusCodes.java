package com.ibm.xtools.ras.export.internal;

/**
 * The export plug-in's status codes.
 */
public interface ExportStatusCodes
{
	/** the base value for the status codes, the range of the export plug-in */
	public final static int BEGIN_RANGE = 4000;

	/** A data model property has a value that its validator refuses */
	public final static int VALIDATION_PROPERTY_VALUE = BEGIN_RANGE + 1;

	/** A data model property is null */
	public final static int VALIDATION_PROPERTY_NULL = BEGIN_RANGE + 2;

	/** A data model property is not of the expected class */
	public final static int VALIDATION_PROPERTY_CLASS = BEGIN_RANGE + 3;

	/** A distribution zip could not be unzipped */
	public final static int ERROR_DISTRIBUTION_ZIP_FAILURE = BEGIN_RANGE + 4;

	/** An export failed or was cancelled */
	public final static int ERROR_EXPORT = BEGIN_RANGE + 5;
}
