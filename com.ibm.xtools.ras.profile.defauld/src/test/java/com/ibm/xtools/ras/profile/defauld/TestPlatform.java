package com.ibm.xtools.ras.profile.defauld;

import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.tests.PluginStarter;
import com.ibm.xtools.tests.RegistryStarter;

/**
 * Runs the RAS profile plug-ins in a plain JVM, on the extension registry of the plug-ins on the
 * class path: profile core, the default profile and the reader of manifest files (.rmd).
 */
public final class TestPlatform
{
	private TestPlatform()
	{
	}

	/**
	 * Builds the registry once per JVM and starts the profile core and default profile plug-ins.
	 */
	public static synchronized void start()
		throws Exception
	{
		if (!RegistryStarter.start())
			return;
		PluginStarter.start(new ProfileCorePlugin(), ProfileCorePlugin.getPluginId());
		PluginStarter.start(new DefaultProfilePlugin(), DefaultProfilePlugin.getPluginId());
	}
}
