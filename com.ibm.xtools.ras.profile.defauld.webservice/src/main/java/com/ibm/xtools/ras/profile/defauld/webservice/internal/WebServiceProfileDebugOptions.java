/*
 * Defines the trace option keys as paths under the plug-in id; METHODS_ENTERING and
 * METHODS_EXITING are passed to Trace.entering and Trace.exiting.
 */
package com.ibm.xtools.ras.profile.defauld.webservice.internal;

import com.ibm.xtools.ras.profile.defauld.webservice.WebServiceProfilePlugin;

/**
 * Interface defining the internal plugin trace flag options.
 */
public interface WebServiceProfileDebugOptions {

    /**
     * Root of every key below, so METHODS_ENTERING reads as the plug-in id followed by
     * /debug/methods/entering.
     */
    public static final String DEBUG = WebServiceProfilePlugin.getPluginId() + "/debug"; //$NON-NLS-1$
    public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$
    public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$
    public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$
    public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$

}
