package com.ibm.xtools.emf.query.ocl.internal;

/**
 * The debugging options of <b>com.ibm.xtools.emf.query.ocl</b>.
 */
public final class OclDebugOptions {

	private OclDebugOptions() {
		// No action
	}

	/** The root of the plug-in's trace options. */
	public static final String DEBUG = "com.ibm.xtools.emf.query.ocl/debug"; //$NON-NLS-1$
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$
	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$
	public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$
	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$
}
