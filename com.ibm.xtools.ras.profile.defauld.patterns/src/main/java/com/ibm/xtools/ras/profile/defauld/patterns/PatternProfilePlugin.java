package com.ibm.xtools.ras.profile.defauld.patterns;

import com.ibm.xtools.ras.profile.core.IProfileExtension;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The plugin class for the default pattern profile.
 * 
 */
public final class PatternProfilePlugin extends Plugin
{

	/**
	 * Holds the most recently constructed instance; it stays null until the platform creates this
	 * plugin.
	 */
	private static PatternProfilePlugin plugin;

	/**
	 * Creates the plugin and registers it as the default instance.
	 */
	public PatternProfilePlugin()
	{
		// Registering in the constructor makes getDefault usable as soon as the platform has
		// instantiated the plugin.
		super();
		plugin = this;
	}

	/**
	 * Gets the default instance of this plugin.
	 * 
	 * @return The default instance of this plugin.
	 */
	public static PatternProfilePlugin getDefault()
	{
		return plugin;
	}

	/**
	 * Gets the plugin's ID.
	 * 
	 * @return The plugin's ID.
	 */
	public static String getPluginId()
	{
		// Throws NullPointerException if called before the plugin instance exists.
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * Gets the default pattern profile.
	 * 
	 * @return The default pattern profile.
	 */
	public static IProfileExtension getProfile()
	{
		// Nothing is cached here; each call asks the profile service again.
		IRASProfileService profileSvc = ProfileCorePlugin.getDefault()
			.getRASProfileService();
		// The composite ID must match the one under which this profile is registered with the
		// service.
		return profileSvc.getProfile("F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::7626189B-28C3-42e4-AF3C-5A658D5631D5");
	}

}
