/*
 * Builds the debug option keys for this plug-in as path strings, each extending a base key made of
 * the plug-in's symbolic name followed by "/debug".
 */
package com.ibm.xtools.modeler.ui.ocl.internal;

/**
 * DebugOptions for this plug-in.
 */
public class ModelerOclUiDebugOptions {

    private ModelerOclUiDebugOptions() {
        // do not instantiate
    }

    /**
     * Evaluated when this class is first loaded, through getPluginId, so the plug-in instance must
     * already have been constructed.
     */
    public static final String DEBUG =
        ModelerOclUiPlugin.getPluginId() + "/debug"; //$NON-NLS-1$

    /**
     * For example, a plug-in id of p gives p/debug/exceptions/catching.
     */
    public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$

    public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

    public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$

    public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$
}
