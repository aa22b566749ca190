package com.ibm.xtools.transform.samples;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class of the transformation examples; the wizards find their example zips
 * through it.
 */
public class ExamplesPlugin extends AbstractUIPlugin {

	/** The shared instance, set when the runtime creates the plug-in. */
	private static ExamplesPlugin plugin;

	/**
	 * The constructor the runtime calls.
	 */
	public ExamplesPlugin() {
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static ExamplesPlugin getDefault() {
		return plugin;
	}
}
