// Stands in for com.ibm.samplegallery.SampleGalleryPlugin of the Samples Gallery plug-in: its activator and error log.
package com.ibm.samplegallery;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The Samples Gallery plug-in.
 */
public class SampleGalleryPlugin extends AbstractUIPlugin {

	private static SampleGalleryPlugin plugin;

	public SampleGalleryPlugin() {
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static SampleGalleryPlugin getDefault() {
		return plugin;
	}

	/**
	 * Logs the throwable as an error in this plug-in's log.
	 * @param e the throwable
	 */
	public static void log(Throwable e) {
		getDefault().getLog().log(new Status(IStatus.ERROR, getDefault().getBundle().getSymbolicName(), IStatus.ERROR, String.valueOf(e.getMessage()), e));
	}
}
