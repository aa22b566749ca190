package com.ibm.xtools.transform.debugging.internal;

/**
 * Status codes for this plugin.
 * 
 */
public class DebuggingPluginStatusCodes {
	/** Prevent construction */
	private DebuggingPluginStatusCodes() {	}

	/** No errors. */
	public static final int OK = 0;
	
	/** Resource failure. */
	public static final int RESOURCE_FAILURE = 5;
	
	/** An Exception was thrown but left unchecked. */
	public static final int IGNORED_EXCEPTION_WARNING = 10;

	/** Transform logging error. */
	public static final int TRANSFORM_LOG_ERROR = 11;
}
