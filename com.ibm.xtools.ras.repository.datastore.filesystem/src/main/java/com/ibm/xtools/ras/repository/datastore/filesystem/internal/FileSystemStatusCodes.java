package com.ibm.xtools.ras.repository.datastore.filesystem.internal;

import com.ibm.xtools.ras.core.utils.internal.StatusCodeRanges;

/**
 * The file system data store plug-in's status codes.
 */
public interface FileSystemStatusCodes {

	/** the base value for the status codes */
	public final static int BEGIN_RANGE = StatusCodeRanges.REPOSITORY_DATASTORE_FILESYSTEM;

	/** the root folder could not be created */
	public final static int ERROR_CREATING_ROOT = BEGIN_RANGE + 1;

	/** an asset known from before could not be validated */
	public final static int ERROR_VALIDATING_EXISTING_CACHE = BEGIN_RANGE + 2;

	/** the repository directory could not be scanned */
	public final static int ERROR_SCANNING_DIRECTORY = BEGIN_RANGE + 3;

	/** a file could not be scanned for an asset, or held a duplicate */
	public final static int ERROR_SCANNING_FILE_FOR_ASSET = BEGIN_RANGE + 4;

	/** the related assets of an asset could not be scanned */
	public final static int ERROR_SCANNING_FOR_RELATED_ASSET = BEGIN_RANGE + 5;

	/** no reader was found for a related asset */
	public final static int WARNING_UNABLE_TO_GET_RELATED_ASSET_READER = BEGIN_RANGE + 6;

	/** checking for a duplicate asset failed */
	public final static int ERROR_CHECKING_IF_DUPLICATE = BEGIN_RANGE + 7;

	/** finding the asset of a file failed */
	public final static int ERROR_FINDING_ASSET_BY_FILE_PATH = BEGIN_RANGE + 8;
}
