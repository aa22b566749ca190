package com.ibm.xtools.ras.profile.defauld;

import com.ibm.xtools.ras.profile.core.IProfileExtension;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the RAS default profile: the profile's EMF model, its asset initializer and
 * its version provider.
 */
public class DefaultProfilePlugin
	extends Plugin
{
	/** the plug-in id */
	private static final String PLUGIN_ID = "com.ibm.xtools.ras.profile.defauld"; //$NON-NLS-1$

	/** the id of the default profile, the root of every RAS profile */
	public static final String PROFILE_ID = "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F"; //$NON-NLS-1$

	/** the shared instance */
	private static DefaultProfilePlugin plugin;

	/**
	 * Creates the plug-in; the runtime calls this.
	 */
	public DefaultProfilePlugin()
	{
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static DefaultProfilePlugin getDefault()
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
	 * @return the default profile as the profile service has it, or null if the service could not
	 *         set it up
	 */
	public static IProfileExtension getProfile()
	{
		return ProfileCorePlugin.getDefault().getRASProfileService().getProfile(PROFILE_ID);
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
