package com.ibm.xtools.ocl.ui.internal;

/**
 * Status codes for the OCL parser editor plugin.
 */
public final class OclUiStatusCodes {

	/** Status when the operation completed as expected */
	public static final int OK = 0;

	/**
	 * Status when a resource error occurred.
	 */
	public static final int RESOURCE_FAILURE = 5;

	/**
	 * Status when a general, non-resource error occurred in the UI.
	 */
	public static final int GENERAL_UI_FAILURE = 6;

	/**
	 * Status when an exception is ignored but it should log a warning.
	 */
	public static final int IGNORED_EXCEPTION_WARNING = 9;

	/**
	 * Status when an error not associated with IO or resources occurred.
	 */
	public static final int GENERAL_ERROR = 10;

	/**
	 * These values become the code of statuses this plug-in logs or shows: RESOURCE_FAILURE for
	 * marker errors, GENERAL_UI_FAILURE for the error dialog.
	 */
	private OclUiStatusCodes() {
        // prevent instantiation
    }
}
