package com.ibm.xtools.ras.repository.client.internal;

import com.ibm.xtools.ras.core.utils.internal.StatusCodeRanges;

/**
 * The repository client plug-in's status codes.
 */
public interface RepositoryClientStatusCodes {

	/** the base value for the status codes */
	public final static int BEGIN_RANGE = StatusCodeRanges.REPOSITORY_CLIENT;

	/** a permission was denied */
	public final static int ERROR_INVALID_PERMISSION = BEGIN_RANGE + 1;

	/** a repository instance could not be deleted */
	public final static int ERROR_DELETING_REPOSITORY_INSTANCE = BEGIN_RANGE + 2;

	/** a client listener failed */
	public final static int ERROR_FIRING_EVENT_CREATE_REPOSITORY_INSTANCE = BEGIN_RANGE + 3;

	/** a repository could not be refreshed */
	public final static int ERROR_REFRESHING_REPOSITORY = BEGIN_RANGE + 4;

	/** a resource view could not be copied */
	public final static int ERROR_COPYING_RESOURCE = BEGIN_RANGE + 5;

	/** a resource view could not be moved */
	public final static int ERROR_MOVING_RESOURCE = BEGIN_RANGE + 6;

	/** the documentation of an asset could not be made */
	public final static int ERROR_GETTING_DOCUMENTATION = BEGIN_RANGE + 7;

	/** a content listener failed */
	public final static int ERROR_FIRING_CONTENT_CHANGED_EVENTS = BEGIN_RANGE + 8;

	/** a repository has no search engine */
	public final static int ERROR_NO_SEARCH_ENGINE = BEGIN_RANGE + 9;

	/** a repository instance could not be created */
	public final static int ERROR_CREATING_REPOSITORY_INSTANCE = BEGIN_RANGE + 10;

	/** a saved repository instance could not be read */
	public final static int ERROR_LOADING_REPOSITORY_INSTANCE = BEGIN_RANGE + 11;
}
