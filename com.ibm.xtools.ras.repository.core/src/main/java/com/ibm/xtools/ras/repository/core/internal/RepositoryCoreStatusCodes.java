package com.ibm.xtools.ras.repository.core.internal;

import com.ibm.xtools.ras.core.utils.internal.StatusCodeRanges;

/**
 * The repository core plug-in's status codes.
 */
public interface RepositoryCoreStatusCodes {

	/** the base value for the status codes */
	public final static int BEGIN_RANGE = StatusCodeRanges.REPOSITORY_CORE;

	/** the file of an asset could not be deleted */
	public final static int ERROR_DELETING_ASSET_FILE = BEGIN_RANGE + 1;
}
