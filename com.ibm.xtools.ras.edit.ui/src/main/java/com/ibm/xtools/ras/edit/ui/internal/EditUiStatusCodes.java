package com.ibm.xtools.ras.edit.ui.internal;

/**
 * The status codes of the RAS manifest editor plug-in.
 */
public interface EditUiStatusCodes
{
	/** the base value for the status codes */
	public final static int BEGIN_RANGE = 5000;

	/** the user interface failed */
	public final static int UI_FAILURE = BEGIN_RANGE + 1;

	/** no editor page is contributed for the asset's profile */
	public final static int ERROR_NO_EDITOR_PAGES_FOUND = BEGIN_RANGE + 2;

	/** an editor customization extension holds no valid page */
	public final static int ERROR_INVALID_EXTENSION = BEGIN_RANGE + 3;

	/** the profile of an editor customization extension is missing, malformed or unknown */
	public final static int ERROR_INVALID_EXTENSION_PROFILE = BEGIN_RANGE + 4;

	/** an attribute of an editor customization extension is missing or invalid */
	public final static int ERROR_INVALID_EXTENSION_ATTRIBUTE = BEGIN_RANGE + 5;
}
