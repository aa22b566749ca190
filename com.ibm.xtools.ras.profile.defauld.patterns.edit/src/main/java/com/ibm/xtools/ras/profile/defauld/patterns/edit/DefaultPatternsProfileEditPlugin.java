package com.ibm.xtools.ras.profile.defauld.patterns.edit;

import com.ibm.xtools.ras.profile.defauld.edit.internal.DefaultProfileEditPlugin;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * This is the central singleton for the pattern profile edit plugin. Strings and images that it
 * lacks, such as those of the descriptors that a property extends, come from the default
 * profile's edit plugin.
 */
public final class DefaultPatternsProfileEditPlugin extends EMFPlugin {
	/**
	 * Keep track of the singleton.
	 */
	public static final DefaultPatternsProfileEditPlugin INSTANCE = new DefaultPatternsProfileEditPlugin();

	/**
	 * Keep track of the singleton.
	 */
	private static Implementation plugin;

	/**
	 * Create the instance.
	 */
	public DefaultPatternsProfileEditPlugin() {
		super(new ResourceLocator[] {DefaultProfileEditPlugin.INSTANCE});
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * @return the singleton instance.
	 */
	public ResourceLocator getPluginResourceLocator() {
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
			plugin = this;
		}
	}

}
