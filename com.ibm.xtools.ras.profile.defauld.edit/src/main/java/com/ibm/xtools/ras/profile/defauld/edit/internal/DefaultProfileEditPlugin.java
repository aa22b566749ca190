package com.ibm.xtools.ras.profile.defauld.edit.internal;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * This is the central singleton for the DefaultProfile edit plugin.
 */
public final class DefaultProfileEditPlugin extends EMFPlugin {
	/**
	 * Keep track of the singleton.
	 */
	public static final DefaultProfileEditPlugin INSTANCE = new DefaultProfileEditPlugin();
	
	/**
	 * Keep track of the singleton.
	 */
	private static Implementation plugin;
	
	/**
	 * Create the instance.
	 */
	public DefaultProfileEditPlugin() {
		// The delegate array is empty, so resources are looked up only in this plugin.
		super(
		  new ResourceLocator [] {
		  });
	}
	
    /**
     * Throws NullPointerException if called before the Implementation has been constructed.
     */
    public static String getPluginId() {
        return getPlugin().getBundle().getSymbolicName();        
    }

	
	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * @return the singleton instance.
	 */
	public ResourceLocator getPluginResourceLocator() {
		// Null until the Implementation has been constructed.
		return plugin;
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * @return the singleton instance.
	 */
	public static Implementation getPlugin() {
		return plugin;
	}

	/**
	 * The actual implementation of the Eclipse plugin.
	 */
	public static class Implementation extends EclipsePlugin {
		/**
		 * Creates an instance.
		 */
		public Implementation() {
			super();

			// Remember the static instance.
			//
			plugin = this;
		}
	}

}
