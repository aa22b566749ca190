package com.ibm.xtools.ocl.ui.internal;

/**
 * Contains debugging options used in this plug-in.
 */
public class OclUiDebugOptions {

    private OclUiDebugOptions() {
    }

    /**
     * Resolved when this class is first loaded, which needs the plug-in instance to exist already,
     * since getPluginId dereferences it.
     */
    public static final String DEBUG = OclUiPlugin.getPluginId() + "/debug"; //$NON-NLS-1$

    public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$

    public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

    public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$

    public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$
}
