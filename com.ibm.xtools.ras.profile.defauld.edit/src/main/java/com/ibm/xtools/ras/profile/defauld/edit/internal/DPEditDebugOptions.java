/*
 * Builds debug option keys by appending slash-separated paths to the plugin's bundle symbolic
 * name: one base key, then keys for exception and method tracing.
 */
package com.ibm.xtools.ras.profile.defauld.edit.internal;

public class DPEditDebugOptions {
    /**
     * Evaluated when the class loads, through getPlugin, which returns the field the
     * Implementation constructor sets, so that constructor must run before this class is first
     * used.
     */
    public static final String DEBUG=DefaultProfileEditPlugin.getPluginId()+"/debug"; //$NON-NLS-1$
    
    public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$

    public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

    public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$

    public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$    	
}
