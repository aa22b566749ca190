/*
 * Builds the trace option keys for this plug-in, each one a path under the plug-in id.
 */
package com.ibm.xtools.ras.profile.defauld.component.internal;

import com.ibm.xtools.ras.profile.defauld.component.ComponentProfilePlugin;

public interface ComponentProfileDebugOptions {

	/**
	 * This is the root key: a plug-in id p gives p/debug. The other keys add a path to it, so
	 * METHODS_ENTERING becomes p/debug/methods/entering.
	 */
	public static final String DEBUG = ComponentProfilePlugin.getPluginId() + "/debug"; //$NON-NLS-1$

	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$

	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

	public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$

	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$
	
}
