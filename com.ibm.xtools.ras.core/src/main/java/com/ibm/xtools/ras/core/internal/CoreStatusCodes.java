package com.ibm.xtools.ras.core.internal;

import com.ibm.xtools.ras.core.utils.internal.StatusCodeRanges;

/**
 * The core plug-in's status codes.
 */
public interface CoreStatusCodes
{
	/** the base value for the status codes */
	public final static int BEGIN_RANGE = StatusCodeRanges.CORE;

	/** OK */
	public final static int OK = BEGIN_RANGE;

	/** The plug-in failed to start */
	public final static int PLUGIN_STARTUP_FAILURE = BEGIN_RANGE + 1;

	/** The plug-in failed to shutdown */
	public final static int PLUGIN_SHUTDOWN_FAILURE = BEGIN_RANGE + 2;

	/** The plug-in failed to load a set of resources. */
	public final static int L10N_FAILURE = BEGIN_RANGE + 3;

	/** Failure to run a command */
	public final static int COMMAND_FAILURE = BEGIN_RANGE + 4;

	/** An exception occurred in a service */
	public final static int SERVICE_FAILURE = BEGIN_RANGE + 5;

	/** The processing was cancelled by the user. */
	public final static int CANCELLED = BEGIN_RANGE + 6;

	/** Abstract service listener: error occured */
	public final static int ABSTRACT_SERVICE_LISTENER_ERROR = BEGIN_RANGE + 7;

	/** illegal parameter of ant task */
    public final static int ERROR_ILLEGAL_ANT_TASK_ATTRIBUTE = BEGIN_RANGE + 8;

    /** an ant task returned null as a status */
    public final static int ERROR_ANT_TASK_RETURNED_NULL_STATUS = BEGIN_RANGE + 9;

    /** illegal value for path-argument */
    public final static int ILLEGAL_PATH_ARGUMENT = BEGIN_RANGE + 10;
    
    /** datamodel validation status */
    public final static int DATAMODEL_VALIDATION_STATUS = BEGIN_RANGE + 11;
}
