/*
 * Integer codes that callers pass as severity to the plug-in's log helpers; info defaults to OK.
 */
package com.ibm.xtools.emf.msl.ocl.internal;

/**
 * Status codes for <b>com.ibm.xtools.emf.msl.ocl</b>.
 */
public final class MSLOclStatusCodes {

    public static final int OK = 0;
    public static final int ERROR = 1;
	public static final int IGNORED_EXCEPTION_WARNING = 10;

	private MSLOclStatusCodes() {
		// No action
	}

}
