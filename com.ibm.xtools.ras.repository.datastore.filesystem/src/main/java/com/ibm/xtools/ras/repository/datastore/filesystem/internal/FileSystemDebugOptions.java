package com.ibm.xtools.ras.repository.datastore.filesystem.internal;

/**
 * A simple repository for the plugin's debug options.
 * 
 * <p>
 * The plugin's debug options are used to turn on/off tracing in the plugin.
 * 
 * @see org.eclipse.osgi.service.debug.DebugOptions
 */
public interface FileSystemDebugOptions {

	/**
	 * Evaluated when this interface is first used, so the plugin instance must already exist;
	 * otherwise getPluginId fails with a NullPointerException.
	 */
	static final String DEBUG = FileSystemPlugin.getPluginId() + "/debug"; //$NON-NLS-1$
	static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$
	static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$
	static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$
	static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$

}
