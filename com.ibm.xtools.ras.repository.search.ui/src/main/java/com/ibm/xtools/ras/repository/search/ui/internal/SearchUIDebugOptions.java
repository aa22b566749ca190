package com.ibm.xtools.ras.repository.search.ui.internal;

/**
 * The debug options of the RAS repository search UI plug-in, as named in its .options file.
 */
public interface SearchUIDebugOptions
{
	/** trace the entering of methods */
	public final static String METHODS_ENTERING = SearchUIPlugin.getPluginId() + "/debug/methods/entering"; //$NON-NLS-1$

	/** trace the exiting of methods */
	public final static String METHODS_EXITING = SearchUIPlugin.getPluginId() + "/debug/methods/exiting"; //$NON-NLS-1$

	/** trace caught exceptions */
	public final static String EXCEPTIONS_CATCHING = SearchUIPlugin.getPluginId() + "/debug/exceptions/catching"; //$NON-NLS-1$

	/** trace thrown exceptions */
	public final static String EXCEPTIONS_THROWING = SearchUIPlugin.getPluginId() + "/debug/exceptions/throwing"; //$NON-NLS-1$
}
