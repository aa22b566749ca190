package com.ibm.xtools.patterns.csguides.internal;

/**
 * Debug options for this plugin. Each field contains the path of a debug option
 * prefixed with the plugin id.
 */
public final class PatternsCheatSheetDebugOptions {

	private PatternsCheatSheetDebugOptions() {
		// do nothing
	}

    /**
     * Computed once when this class loads, so the plugin instance must already exist at first use.
     * Each option below extends this, e.g. "<id>/debug/exceptions/catching".
     */
    public static final String DEBUG = PatternsCheatSheetPlugin.getDefault().getBundle().getSymbolicName() + "/debug"; //$NON-NLS-1$

    public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$

    public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

    public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$

    public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$

}
