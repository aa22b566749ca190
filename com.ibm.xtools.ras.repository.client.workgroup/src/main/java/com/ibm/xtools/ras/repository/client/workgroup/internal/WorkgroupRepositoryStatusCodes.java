package com.ibm.xtools.ras.repository.client.workgroup.internal;

/**
 * The workgroup repository client plug-in's status codes.
 */
public interface WorkgroupRepositoryStatusCodes {

	/** the base value for the status codes */
	public final static int BEGIN_RANGE = 3900;

	/** the server refused a permission */
	public final static int ERROR_INVALID_PERMISSION = BEGIN_RANGE + 1;

	/** the proxy of a view or asset could not be read again */
	public final static int ERROR_GETTING_PROXY = BEGIN_RANGE + 2;

	/** the parent of a view could not be found */
	public final static int ERROR_GET_PARENT = BEGIN_RANGE + 3;

	/** a view or asset could not be renamed */
	public final static int ERROR_SETTING_NAME = BEGIN_RANGE + 4;

	/** a view could not be deleted */
	public final static int ERROR_DELETEING_RESOURCE = BEGIN_RANGE + 5;

	/** a view could not be moved */
	public final static int ERROR_MOVING_RESOURCEVIEW = BEGIN_RANGE + 6;

	/** an asset view could not be copied */
	public final static int ERROR_COPYING_RESOURCEVIEW = BEGIN_RANGE + 7;

	/** the children of a folder could not be found */
	public final static int ERROR_GETTING_CHILDREN = BEGIN_RANGE + 8;

	/** a folder could not be created */
	public final static int ERROR_CREATING_FOLDER = BEGIN_RANGE + 9;

	/** the asset of an asset view could not be found */
	public final static int ERROR_GETTING_ASSET = BEGIN_RANGE + 10;

	/** the metrics of an asset or the repository could not be read */
	public final static int ERROR_GETTING_METRICS = BEGIN_RANGE + 11;

	/** a metric could not be submitted */
	public final static int ERROR_SUBMITTING_METRIC = BEGIN_RANGE + 12;

	/** the related assets of an asset could not be found */
	public final static int ERROR_GETTING_RELATED_ASSETS = BEGIN_RANGE + 13;

	/** the feedback on an asset could not be read */
	public final static int ERROR_GETTING_FEEDBACK = BEGIN_RANGE + 14;

	/** feedback could not be submitted */
	public final static int ERROR_SUBMITTING_FEEDBACK = BEGIN_RANGE + 15;

	/** feedback could not be deleted */
	public final static int ERROR_DELETING_FEEDBACK = BEGIN_RANGE + 16;

	/** the views of an asset could not be found */
	public final static int ERROR_GETTING_VIEWS = BEGIN_RANGE + 17;

	/** a view of an asset could not be created */
	public final static int ERROR_CREATING_VIEW = BEGIN_RANGE + 18;

	/** an asset could not be deleted */
	public final static int ERROR_DELETEING_ASSET = BEGIN_RANGE + 19;

	/** no reader of an asset could be made */
	public final static int ERROR_GETTING_ASSET_READER = BEGIN_RANGE + 20;

	/** an asset could not be downloaded */
	public final static int ERROR_GETTING_LOCAL_FILE = BEGIN_RANGE + 21;

	/** the manifest of an asset could not be read */
	public final static int ERROR_GETTING_MANIFEST = BEGIN_RANGE + 22;

	/** an artifact of an asset could not be read */
	public final static int ERROR_GETTING_RESOURCE_STREAM = BEGIN_RANGE + 23;

	/** the documentation URL of an asset is no URL */
	public final static int ERROR_GET_DOCUMENTATION_URL = BEGIN_RANGE + 24;

	/** the root folder could not be read */
	public final static int ERROR_GETTING_ROOT_FOLDER = BEGIN_RANGE + 25;

	/** an asset could not be published */
	public final static int ERROR_PUBLISHING_ASSET = BEGIN_RANGE + 26;
}
