package com.ibm.xtools.ras.profile.core.internal;

import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;

/**
 * The debug options of the profile core plug-in, as named in its .options file.
 */
public interface ProfileCoreDebugOptions
{
	/** trace the entering of methods */
	public final static String METHODS_ENTERING = ProfileCorePlugin.getPluginId() + "/debug/methods/entering"; //$NON-NLS-1$

	/** trace the exiting of methods */
	public final static String METHODS_EXITING = ProfileCorePlugin.getPluginId() + "/debug/methods/exiting"; //$NON-NLS-1$

	/** trace caught exceptions */
	public final static String EXCEPTIONS_CATCHING = ProfileCorePlugin.getPluginId() + "/debug/exceptions/catching"; //$NON-NLS-1$

	/** trace thrown exceptions */
	public final static String EXCEPTIONS_THROWING = ProfileCorePlugin.getPluginId() + "/debug/exceptions/throwing"; //$NON-NLS-1$
}
