package com.ibm.xtools.transform.core.internal;

/**
 * Debug options of the transformation core (see its <code>.options</code>).
 */
public final class TransformCoreDebugOptions {

	private TransformCoreDebugOptions() {
		super();
	}

	/** Base option. */
	public static final String DEBUG = "com.ibm.xtools.transform.core/debug"; //$NON-NLS-1$

	/** Exceptions being caught. */
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$

	/** The configuration of the transformation providers. */
	public static final String TRANSFORM_CONFIG = DEBUG + "/transform/config"; //$NON-NLS-1$
}
