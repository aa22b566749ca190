package com.ibm.xtools.ras.impord;

import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.io.unbundled.local.internal.UnbundledLocalPlugin;
import com.ibm.xtools.tests.PlatformStarter;
import com.ibm.xtools.tests.PluginStarter;

import org.osgi.framework.BundleContext;

/**
 * The platform of an import in a plain JVM: the platform with the workspace and the extension
 * registry of the plug-ins on the class path ({@link PlatformStarter#startWorkspace()}), whose
 * framework's context installs the deployed plug-ins; on it the profile core with the default
 * profile and the .rmd reader, and the import plug-in.
 */
public final class TestWorkspace
{
	private static BundleContext context;

	private TestWorkspace()
	{
	}

	/**
	 * Starts the platform once per JVM.
	 * @return the framework's context
	 */
	public static synchronized BundleContext start()
		throws Exception
	{
		if (context != null)
			return context;
		BundleContext started = PlatformStarter.startWorkspace();
		PluginStarter.start(new ProfileCorePlugin(), ProfileCorePlugin.getPluginId());
		PluginStarter.start(new DefaultProfilePlugin(), DefaultProfilePlugin.getPluginId());
		PluginStarter.start(new UnbundledLocalPlugin(), "com.ibm.xtools.ras.profile.io.unbundled.local"); //$NON-NLS-1$
		new ImportPlugin().start(started);
		context = started;
		return context;
	}
}
