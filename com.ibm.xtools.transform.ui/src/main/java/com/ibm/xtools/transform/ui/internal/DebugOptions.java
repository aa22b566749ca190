package com.ibm.xtools.transform.ui.internal;

/**
 * The trace options of the transformation UI plug-in (its <code>.options</code> file).
 */
public final class DebugOptions {

	private DebugOptions() {
		super();
	}

	/** The debug option. */
	public static final String DEBUG = "com.ibm.xtools.transform.ui/debug"; //$NON-NLS-1$

	/** Trace of the exceptions caught. */
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$
}
