package com.ibm.xtools.sample.internal;

import com.ibm.xtools.common.core.internal.util.Log;

import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;

/**
 * The main plugin class to be used in the desktop.
 */
public class XToolsSamplesGalleryPlugin extends AbstractUIPlugin
{
	
	//The shared instance.
	private static XToolsSamplesGalleryPlugin plugin;
	
	/**
	 * The constructor.
	 */
	public XToolsSamplesGalleryPlugin()
	{
		super();
		// Set by the instance the platform creates; getPlugin() returns null before that.
		plugin = this;
	}


	/**
	 * Uses a platform URI notation to conveniently obtain image
	 * descriptors.
	 * 
	 * @param path image path
	 * @return ImageDescriptor
	 */
	public ImageDescriptor getImageDescriptor(String path) {
		try {
			// The path is "pluginId/entry", e.g. "org.eclipse.ui/icons/a.gif" gives bundle
			// org.eclipse.ui and entry icons/a.gif. A path without "/" or naming an unknown bundle
			// throws below and yields the missing image.
			int index = path.indexOf("/"); //$NON-NLS-1$
			String pluginId = path.substring(0, index);
			String name = path.substring(index + 1);
			Bundle bundle = Platform.getBundle(pluginId);
			URL url = new URL(bundle.getEntry("/"), name); //$NON-NLS-1$
			return ImageDescriptor.createFromURL(url);
		} catch (Exception exception) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
	
	/**
	 * Returns the shared instance.
	 */
	public static XToolsSamplesGalleryPlugin getPlugin()
	{
		return plugin;
	}
	
	/**
	 * Gets the identifier of this plugin.
	 * 
	 * @return The identifier of this plugin.
	 */
	public static String getPluginId()
	{
		// Fails if called before the plugin instance exists.
		return getPlugin().getBundle().getSymbolicName();
	}
	
   
	/**
	 * Logs the specified error.
	 * 
	 * @param message The message for this error.
	 * @param exception The exception for this error.
	 */
	public static void logError(String message, Throwable exception) 
	{
		// Status code 1 is the same one the wizard page uses for its error status.
		Log.error(getPlugin(), 1, message, exception);
	}
}
