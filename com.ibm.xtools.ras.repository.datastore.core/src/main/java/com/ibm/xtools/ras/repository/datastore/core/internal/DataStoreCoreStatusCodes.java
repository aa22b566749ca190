package com.ibm.xtools.ras.repository.datastore.core.internal;

import com.ibm.xtools.ras.core.utils.internal.StatusCodeRanges;

/**
 * The data store core plug-in's status codes.
 */
public interface DataStoreCoreStatusCodes {

	/** the base value for the status codes */
	public final static int BEGIN_RANGE = StatusCodeRanges.REPOSITORY_DATASTORE_CORE;

	/** the saved contents of a data store could not be read */
	public final static int ERROR_LOADING_DATA_STORE = BEGIN_RANGE + 1;

	/** the contents of a data store could not be saved */
	public final static int ERROR_SAVING_DATA_STORE = BEGIN_RANGE + 2;

	/** a content listener failed */
	public final static int ERROR_FIRING_CONTENT_CHANGED_EVENTS = BEGIN_RANGE + 3;
}
