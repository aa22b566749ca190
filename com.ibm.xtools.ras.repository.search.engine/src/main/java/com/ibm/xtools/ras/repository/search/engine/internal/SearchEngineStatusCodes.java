package com.ibm.xtools.ras.repository.search.engine.internal;

/**
 * The search engine plug-in's status codes.
 */
public interface SearchEngineStatusCodes {

	/** the base value for the status codes, the range after the file system data store's */
	public final static int BEGIN_RANGE = 3700;

	/** an asset could not be read for a search */
	public final static int ERROR_READING_ASSET = BEGIN_RANGE + 1;
}
