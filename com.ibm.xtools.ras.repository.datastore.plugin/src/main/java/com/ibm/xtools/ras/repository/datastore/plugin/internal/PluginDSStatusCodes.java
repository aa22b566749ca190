package com.ibm.xtools.ras.repository.datastore.plugin.internal;

/**
 * The plug-in data store plug-in's status codes.
 */
public interface PluginDSStatusCodes {

	/** the base value for the status codes, the range after the file system data store's */
	public final static int BEGIN_RANGE = 3500;

	/** the root folder could not be created */
	public final static int ERROR_CREATING_ROOT = BEGIN_RANGE + 1;

	/** an asset known from before could not be validated */
	public final static int ERROR_VALIDATING_EXISTING_CACHE = BEGIN_RANGE + 2;

	/** the contributions could not be scanned for assets */
	public final static int ERROR_SCANNING_EXTENTIONS = BEGIN_RANGE + 3;

	/** a contribution could not be scanned for an asset */
	public final static int ERROR_SCANNING_EXTENTION_FOR_ASSET = BEGIN_RANGE + 4;
}
