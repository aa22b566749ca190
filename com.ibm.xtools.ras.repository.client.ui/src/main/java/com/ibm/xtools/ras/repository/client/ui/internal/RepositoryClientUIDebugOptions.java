package com.ibm.xtools.ras.repository.client.ui.internal;

/**
 * The debug options of the RAS repository client UI plug-in, as named in its .options file.
 */
public interface RepositoryClientUIDebugOptions
{
	/** trace caught exceptions */
	public final static String EXCEPTIONS_CATCHING = RepositoryClientUIPlugin.getPluginId() + "/debug/exceptions/catching"; //$NON-NLS-1$
}
