package com.ibm.xtools.ras.impord.internal;

/**
 * The import plug-in's status codes.
 */
public interface ImportStatusCodes
{
	/** the base value for the status codes, the range of the import plug-in */
	public final static int BEGIN_RANGE = 4100;

	/** The status of an import, gathering the statuses of its steps */
	public final static int IMPORT_SERVICE_STATUS = BEGIN_RANGE + 1;

	/** Plug-ins were deployed into the running platform; a restart is recommended */
	public final static int IMPORT_PLUGINS_DEPLOYED_STATUS = BEGIN_RANGE + 2;

	/** The status of one import action */
	public final static int IMPORT_ACTION_STATUS = BEGIN_RANGE + 3;

	/** The status of the validation of an import data model */
	public final static int IMPORT_DATA_MODEL_STATUS = BEGIN_RANGE + 4;
}
