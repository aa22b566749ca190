/*
 * Eclipse plug-in class that keeps the instance the runtime constructs in a static field, so that
 * static helpers can report the bundle's symbolic name and fetch one profile from the core profile
 * service by a fixed identifier.
 */
package com.ibm.xtools.ras.profile.defauld.component;

import com.ibm.xtools.ras.profile.core.IProfileExtension;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;

import org.eclipse.core.runtime.Plugin;

public class ComponentProfilePlugin extends Plugin {

	private static ComponentProfilePlugin plugin;
	
	public ComponentProfilePlugin () {
		super ();
		plugin = this;
    }

	public static ComponentProfilePlugin getDefault() {
		return plugin;
	}
	
	public static String getPluginId() {
		// This fails with a NullPointerException if it is called before the plug-in object has
		// been constructed.
		return getDefault().getBundle().getSymbolicName();
	}
	
	public static IProfileExtension getProfile() {
		IRASProfileService service = ProfileCorePlugin.getDefault().getRASProfileService();
		String profileID = "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::1025A790-78D4-4f57-94CE-E65B23275FCD"; //$NON-NLS-1$
		return service.getProfile(profileID);
	}
}
