/*
 * Debug option keys, each a slash path under the plug-in id, naming trace switches for general
 * debug, exception catching and throwing, and method entry and exit.
 */
package com.ibm.xtools.ras.repository.client.internal;

public interface RepositoryClientDebugOptions {
	public static final String DEBUG = RepositoryClientPlugin.getPluginId() + "/debug"; //$NON-NLS-1$
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$
	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$
	public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$
	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$
}
