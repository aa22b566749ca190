/*
 * Builds debug option keys as slash-separated paths rooted at the plugin id, so each exception and
 * method tracing key nests under the shared debug prefix.
 */
package com.ibm.xtools.ras.profile.defauld.patterns.internal;

import com.ibm.xtools.ras.profile.defauld.patterns.PatternProfilePlugin;

/**
 * Provides pattern profile debug options
 */
public interface PatternProfileDebugOptions
{
	/**
	 * The plugin id is read when this interface is initialized.
	 */
	public static final String DEBUG =
			PatternProfilePlugin.getPluginId() + "/debug"; //$NON-NLS-1$

	public static final String EXCEPTIONS_CATCHING =
			DEBUG + "/exceptions/catching"; //$NON-NLS-1$

	public static final String EXCEPTIONS_THROWING =
			DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

	public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$

	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$
}
