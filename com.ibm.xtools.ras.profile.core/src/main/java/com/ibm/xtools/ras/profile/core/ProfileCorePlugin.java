package com.ibm.xtools.ras.profile.core;

import com.ibm.xtools.ras.profile.core.internal.RASProfileServiceImpl;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the RAS profile core plug-in.
 */
public class ProfileCorePlugin
	extends Plugin
{
	/** the plug-in id */
	private static final String PLUGIN_ID = "com.ibm.xtools.ras.profile.core"; //$NON-NLS-1$

	/** the shared instance */
	private static ProfileCorePlugin plugin;

	/**
	 * Creates the plug-in; the runtime calls this.
	 */
	public ProfileCorePlugin()
	{
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static ProfileCorePlugin getDefault()
	{
		return plugin;
	}

	/**
	 * @return the plug-in id
	 */
	public static String getPluginId()
	{
		return PLUGIN_ID;
	}

	/**
	 * @return the RAS profile service
	 */
	public IRASProfileService getRASProfileService()
	{
		return RASProfileServiceImpl.getInstance();
	}

	/**
	 * {@inheritDoc}
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context)
		throws Exception
	{
		try
		{
			super.stop(context);
		}
		finally
		{
			plugin = null;
		}
	}
}
