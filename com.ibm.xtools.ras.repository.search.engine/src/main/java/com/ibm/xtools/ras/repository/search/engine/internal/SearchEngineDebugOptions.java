/*
 * Builds debug option keys as paths under the plug-in ID, such as <id>/debug/methods/entering;
 * reading any of these constants first calls getPluginId.
 */
package com.ibm.xtools.ras.repository.search.engine.internal;

public interface SearchEngineDebugOptions {
	
	/**
	 * The plug-in must already be constructed, because getPluginId dereferences the stored default
	 * instance.
	 */
	public static final String DEBUG = SearchEnginePlugin.getPluginId() + "/debug"; //$NON-NLS-1$

	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$

	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

	public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$

	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$
}
