package com.ibm.xtools.ras.repository.search.core.internal;

/**
 * Provides predefined options for tracing and debugging via Eclipse debug options
 *  
 */
public interface SearchCoreDebugOptions {

	/**
	 * Base trace option.
	 */
	static final String DEBUG = SearchCorePlugin.getPluginId() + "/debug"; //$NON-NLS-1$

	/**
	 * Exception debug options
	 */
	static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$
	/**
	 * Like every option here, this is computed when the interface initializes, through
	 * getPluginId, so the plugin must already be constructed.
	 */
	static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$

	/**
	 * Method enter/exit debug options
	 */
	static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS-1$
	static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$

}
