package com.ibm.xtools.ras.profile.io.unbundled.local.internal;

/**
 * Debug tracing trace constants
 */
public interface UnbundledLocalDebugOptions {
    
    /** Root debug option */
    public static final String DEBUG = UnbundledLocalPlugin.getPluginId() + "/debug"; //$NON-NLS-1$
    
    /** Produce debug trace on exception catching */
    public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$
    
    /** Produce debug trace on exception throwing */
    public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$
    
    /** Produce debug trace on method entry */
    public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$
    
    /** Produce debug trace on method exit */
    public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$
}
