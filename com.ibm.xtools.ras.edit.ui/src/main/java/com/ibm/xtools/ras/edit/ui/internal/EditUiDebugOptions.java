package com.ibm.xtools.ras.edit.ui.internal;

/**
 * The debug options of the RAS manifest editor plug-in, as named in its .options file.
 */
public interface EditUiDebugOptions
{
	/** trace the entering of methods */
	public final static String METHODS_ENTERING = EditUiPlugin.getPluginId() + "/debug/methods/entering"; //$NON-NLS-1$

	/** trace the exiting of methods */
	public final static String METHODS_EXITING = EditUiPlugin.getPluginId() + "/debug/methods/exiting"; //$NON-NLS-1$

	/** trace caught exceptions */
	public final static String EXCEPTIONS_CATCHING = EditUiPlugin.getPluginId() + "/debug/exceptions/catching"; //$NON-NLS-1$
}
