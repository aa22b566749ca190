package com.ibm.xtools.ras.core.internal;

/**
 * The debug options of the core plug-in, as named in its .options file.
 */
public interface CoreDebugOptions
{
	/** trace the entering of methods */
	public final static String METHODS_ENTERING = CorePlugin.getPluginId() + "/debug/methods/entering"; //$NON-NLS-1$

	/** trace the exiting of methods */
	public final static String METHODS_EXITING = CorePlugin.getPluginId() + "/debug/methods/exiting"; //$NON-NLS-1$

	/** trace caught exceptions */
	public final static String EXCEPTIONS_CATCHING = CorePlugin.getPluginId() + "/debug/exceptions/catching"; //$NON-NLS-1$

	/** trace thrown exceptions */
	public final static String EXCEPTIONS_THROWING = CorePlugin.getPluginId() + "/debug/exceptions/throwing"; //$NON-NLS-1$
}
