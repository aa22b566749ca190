package com.ibm.xtools.transform.debugging.internal;

/**
 * Debug options supported by this plugin.
 * 
 */
public class DebuggingPluginDebugOptions {

	/**
	 * Prevent construction.
	 */
	private DebuggingPluginDebugOptions() {
	}

	/**
	 * Base option.
	 */
	public static final String DEBUG = DebuggingPlugin.getPluginId()
		+ "/debug"; //$NON-NLS-N$
	
	/**
	 * Exceptions being Caught option.
	 */
	public static final String EXCEPTIONS_CATCHING = DEBUG
		+ "/exceptions/catching"; //$NON-NLS-N$
	
	/**
	 * Exceptions being Thrown option.
	 */
	public static final String EXCEPTIONS_THROWING = DEBUG
		+ "/exceptions/throwing"; //$NON-NLS-N$
	
	/**
	 * Methods being entered option.
	 */
	public static final String METHODS_ENTERING = DEBUG
		+ "/methods/entering"; //$NON-NLS-N$
	
	/**
	 * Methods being exited option.
	 */
	public static final String METHODS_EXITING = DEBUG
		+ "/methods/exiting"; //$NON-NLS-N$
	
	/**
	 * Enable Transform logging.
	 */
	public static final String TRANSFORM_LOGGING = DEBUG
		+ "/logging"; //$NON-NLS-N$
	
}
