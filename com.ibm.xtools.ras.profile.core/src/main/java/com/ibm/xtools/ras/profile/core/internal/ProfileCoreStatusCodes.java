package com.ibm.xtools.ras.profile.core.internal;

import com.ibm.xtools.ras.core.utils.internal.StatusCodeRanges;

/**
 * The profile core plug-in's status codes.
 */
public interface ProfileCoreStatusCodes
{
	/** the base value for the status codes */
	public final static int BEGIN_RANGE = StatusCodeRanges.PROFILE_CORE;

	/** configuring the profile service failed */
	public final static int ERROR_CONFIGURING_PROFILE_SERVICE = BEGIN_RANGE + 1;

	/** configuring the reader or writer formats failed */
	public final static int ERROR_CONFIGURING_PROFILE_FORMAT_SERVICE = BEGIN_RANGE + 2;

	/** configuring the version update service failed */
	public final static int ERROR_CONFIGURING_VERSION_UPDATE_SERVICE = BEGIN_RANGE + 3;

	/** a profile extension failed to register or initialize */
	public final static int ERROR_PROFILE_EXTENSION_FAILURE = BEGIN_RANGE + 4;

	/** an extension is invalid or a duplicate */
	public final static int ERROR_INVALID_EXTENSION = BEGIN_RANGE + 5;

	/** an extension attribute is invalid */
	public final static int ERROR_INVALID_EXTENSION_ATTRIBUTE = BEGIN_RANGE + 6;

	/** an executable extension does not implement the required interface */
	public final static int ERROR_INVALID_EXECUTABLE_EXTENSION_INTERFACE = BEGIN_RANGE + 7;

	/** the EMF package of a profile is not registered */
	public final static int ERROR_INVALID_EMF_PACKAGE = BEGIN_RANGE + 8;

	/** a profile id does not derive from the Default profile */
	public final static int ERROR_NOT_DERIVED_FROM_DEFAULT_PROFILE = BEGIN_RANGE + 9;

	/** a profile uses the obsolete web service profile id */
	public final static int ERROR_USING_OBSOLETE_WEBSERVICE_PRODILE_ID = BEGIN_RANGE + 10;

	/** getting the asset factory of an asset failed */
	public final static int ERROR_GETTING_ASSET_FACTORY = BEGIN_RANGE + 11;

	/** an asset initializer threw */
	public final static int ERROR_ASSET_INITIALIZER_EXCEPTION = BEGIN_RANGE + 12;

	/** an asset reader could not be created */
	public final static int ERROR_GETTING_ASSET_READER = BEGIN_RANGE + 13;

	/** the asset file of a reader could not be read */
	public final static int ERROR_IO_GETTING_ASSET_READER = BEGIN_RANGE + 14;

	/** an asset writer could not be created */
	public final static int ERROR_GETTING_ASSET_WRITER = BEGIN_RANGE + 15;

	/** the formats could not be listed */
	public final static int ERROR_GETTING_FORMATS = BEGIN_RANGE + 16;

	/** looking up a reader by file extension failed */
	public final static int ERROR_GETTING_FORMATTER_BY_FILE_EXTENSION = BEGIN_RANGE + 17;

	/** looking up a writer by id failed */
	public final static int ERROR_GETTING_FORMATTER_BY_ID = BEGIN_RANGE + 18;

	/** getting the updaters of a manifest failed */
	public final static int ERROR_GETTING_UPDATERS = BEGIN_RANGE + 19;

	/** updating a manifest failed */
	public final static int ERROR_UPDATING_DOCUMENT = BEGIN_RANGE + 20;

	/** initializing an asset failed */
	public final static int ASSET_INITIALIZATION_FAILURE = BEGIN_RANGE + 21;
}
