package com.ibm.xtools.ras.repository.client.local.internal;

import com.ibm.xtools.ras.core.utils.internal.StatusCodeRanges;

/**
 * The local repository client plug-in's status codes.
 */
public interface LocalRepositoryStatusCodes {

	/** the base value for the status codes */
	public final static int BEGIN_RANGE = StatusCodeRanges.REPOSITORY_CLIENT_LOCAL;

	/** the properties of a repository could not be made */
	public final static int ERROR_GETTING_REPOSITORY_INSTANCE_PROPERTIES = BEGIN_RANGE + 1;

	/** the metrics of a repository could not be made */
	public final static int ERROR_GETTING_REPOSITORY_INSTANCE_METRICS = BEGIN_RANGE + 2;

	/** publishing an asset failed */
	public final static int ERROR_PUBLISHING_ASSET_EXCEPTION = BEGIN_RANGE + 3;

	/** no asset path was given to publish */
	public final static int ERROR_PUBLISHING_ASSET_NULL = BEGIN_RANGE + 4;

	/** the asset path to publish is no file */
	public final static int ERROR_PUBLISHING_ASSET_INVALID_PATH = BEGIN_RANGE + 5;

	/** the file to publish is no valid asset */
	public final static int ERROR_PUBLISHING_ASSET_INVALID_ASSET = BEGIN_RANGE + 6;

	/** the repository already has an asset of that id and version */
	public final static int WARNING_PUBLISHING_ASSET_DUPLICATE = BEGIN_RANGE + 7;
}
