package com.ibm.xtools.ras.core.utils.internal;

/**
 * The ranges of status codes of the RAS plug-ins; each plug-in's status codes start at its
 * range.
 */
public interface StatusCodeRanges
{
	/** the range of the RAS core plug-in */
	public final static int CORE = 1000;

	/** the range of the RAS profile core plug-in */
	public final static int PROFILE_CORE = 2000;

	/** the range of the RAS repository core plug-in */
	public final static int REPOSITORY_CORE = 3000;

	/** the range of the RAS repository data store core plug-in */
	public final static int REPOSITORY_DATASTORE_CORE = 3100;

	/** the range of the RAS repository client plug-in */
	public final static int REPOSITORY_CLIENT = 3200;

	/** the range of the RAS local repository client plug-in */
	public final static int REPOSITORY_CLIENT_LOCAL = 3300;

	/** the range of the RAS repository file system data store plug-in */
	public final static int REPOSITORY_DATASTORE_FILESYSTEM = 3400;
}
