package com.ibm.xtools.ras.impord.internal;

import com.ibm.xtools.ras.impord.ImportPlugin;

/**
 * The debug options of the import plug-in, as named in its .options file.
 */
public interface ImportDebugOptions
{
	/** trace caught exceptions */
	public final static String EXCEPTIONS_CATCHING = ImportPlugin.getPluginId() + "/debug/exceptions/catching"; //$NON-NLS-1$
}
