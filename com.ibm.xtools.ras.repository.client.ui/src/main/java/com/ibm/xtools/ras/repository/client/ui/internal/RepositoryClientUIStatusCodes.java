package com.ibm.xtools.ras.repository.client.ui.internal;

/**
 * The status codes of the RAS repository client UI plug-in.
 */
public interface RepositoryClientUIStatusCodes
{
	/** the base value for the status codes */
	public final static int BEGIN_RANGE = 5200;

	/** the repository instance may not be created or named */
	public final static int ERROR_INVALID_PERMISSION = BEGIN_RANGE + 1;

	/** an action of the Repositories view failed */
	public final static int ERROR_REPOSITORY_ACTION = BEGIN_RANGE + 2;
}
