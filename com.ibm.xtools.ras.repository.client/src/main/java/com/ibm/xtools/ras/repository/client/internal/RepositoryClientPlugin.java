package com.ibm.xtools.ras.repository.client.internal;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class.
 */
public class RepositoryClientPlugin extends Plugin {
	//The shared instance.
	private static RepositoryClientPlugin plugin;
	
	/**
	 * The constructor.
	 */
	public RepositoryClientPlugin() {
		// The shared instance is set only here, so getDefault returns null and getPluginId fails
		// until the plug-in is constructed.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static RepositoryClientPlugin getDefault() {
		return plugin;
	}
	
	public static String getPluginId() {
		return getDefault().getBundle().getSymbolicName();
	}
	
	public IRASRepositoryService getRASRepositoryService() {
		return RASRepositoryServiceImpl.getInstance();
	}
	
	/**
	 * This method is called before the plugin is stopped, allowing the 
	 * plug-in to perform any cleanup it might require.
	 * 
	 * @param context
	 * @exception Exception
	 */
	public void stop(BundleContext context) throws Exception {
		// Repository instances and preferences are saved before super.stop, while the bundle is
		// still active.
		RASRepositoryServiceImpl.getInstance().saveRepositoryInstances();
		savePluginPreferences();
		super.stop(context);
	}
}
