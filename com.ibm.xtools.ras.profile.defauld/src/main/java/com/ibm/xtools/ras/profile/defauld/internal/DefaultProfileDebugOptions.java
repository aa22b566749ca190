/*
 * Trace option keys, each built under the plugin id followed by "/debug". The initializer passes
 * METHODS_ENTERING and METHODS_EXITING to Trace when it enters and leaves initialize.
 */
package com.ibm.xtools.ras.profile.defauld.internal;

import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;

public interface DefaultProfileDebugOptions {
    static final String DEBUG = DefaultProfilePlugin.getPluginId() + "/debug";  //$NON-NLS-1$
    static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching";   //$NON-NLS-1$
    static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing";   //$NON-NLS-1$
    static final String METHODS_ENTERING = DEBUG + "/methods/entering";    //$NON-NLS-1$
    static final String METHODS_EXITING = DEBUG + "/methods/exiting";	//$NON-NLS-1$
}
