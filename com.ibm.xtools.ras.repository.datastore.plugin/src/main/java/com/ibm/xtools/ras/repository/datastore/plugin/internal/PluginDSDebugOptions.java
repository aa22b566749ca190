/*
 * Debug option keys for tracing, each nested under the plug-in's symbolic name, so the plug-in
 * instance must already exist when this interface is first loaded.
 */
package com.ibm.xtools.ras.repository.datastore.plugin.internal;

public interface PluginDSDebugOptions {

	/**
	 * Evaluated once at interface initialization; later keys extend it, e.g.
	 * "<id>/debug/exceptions/catching".
	 */
	public static final String DEBUG = PluginDSPlugin.getPluginId() + "/debug"; //$NON-NLS-1$
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$
	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$
	public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$
	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$
}
