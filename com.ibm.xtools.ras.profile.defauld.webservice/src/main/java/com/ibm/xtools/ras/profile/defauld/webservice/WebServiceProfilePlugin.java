package com.ibm.xtools.ras.profile.defauld.webservice;

import com.ibm.xtools.ras.profile.core.IProfileExtension;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The class that controls the plug-in
 */
public class WebServiceProfilePlugin extends Plugin {
	/**
	 * The constructor
	 */
	public WebServiceProfilePlugin() {
		// The framework constructs this plug-in and the static instance is set here, so getDefault
		// returns null until that has happened.
		plugin = this;
	}

	/**
	 * Get the default instance of this plugin
	 * 
	 * @return The default instance of this plugin
	 */
	static public WebServiceProfilePlugin getDefault() {
		return plugin;
	}

	/**
	 * Get the plugin id for this plugin
	 * 
	 * @return This plugin's id
	 */
	static public String getPluginId() {
		// Throws NullPointerException if called before the plug-in instance exists, because
		// getDefault is then null.
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * Gets the IProfileExtension for this profile
	 * 
	 * @return The IProfileExtension for this profile
	 */
	static public IProfileExtension getProfile() {
		IRASProfileService profileService = ProfileCorePlugin.getDefault().getRASProfileService();
		return profileService.getProfile("F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::710CA9C5-CA9C-4be2-BB1A-D23677C62A4C"); //$NON-NLS-1$
	}

	// The plug-in instance variable
	private static WebServiceProfilePlugin plugin;

}
