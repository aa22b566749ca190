package com.ibm.xtools.emf.msl.ocl.internal;

/**
 * Class that encapsulates the debugging options for <b>com.ibm.xtools.emf.msl.ocl</b>.
 */
public final class MSLOclDebugOptions {

	private MSLOclDebugOptions() {
		// No action
	}

	/**
	 * Each option below is this prefix plus a sub-path, so every trace switch sits under the one
	 * debug root.
	 */
	public static final String DEBUG = "com.ibm.xtools.emf.msl.ocl/debug"; //$NON-NLS-1$
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$
	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$
	public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$
	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$

}
