package com.ibm.xtools.ras.export.internal;

import com.ibm.xtools.ras.export.ExportPlugin;

/**
 * The debug options of the export plug-in, as named in its .options file.
 */
public interface ExportDebugOptions
{
	/** trace the entering of methods */
	public final static String METHODS_ENTERING = ExportPlugin.getPluginId() + "/debug/methods/entering"; //$NON-NLS-1$

	/** trace the exiting of methods */
	public final static String METHODS_EXITING = ExportPlugin.getPluginId() + "/debug/methods/exiting"; //$NON-NLS-1$

	/** trace caught exceptions */
	public final static String EXCEPTIONS_CATCHING = ExportPlugin.getPluginId() + "/debug/exceptions/catching"; //$NON-NLS-1$

	/** trace thrown exceptions */
	public final static String EXCEPTIONS_THROWING = ExportPlugin.getPluginId() + "/debug/exceptions/throwing"; //$NON-NLS-1$
}
