package com.ibm.xtools.sample.rasset.extension.internal;

import org.eclipse.core.runtime.Plugin;

/**
 * The plug-in class of the RAS API sample extension, which holds the sample asset.
 */
public class ExtensionPlugin
	extends Plugin
{
	/** the shared instance */
	private static ExtensionPlugin plugin;

	/**
	 * Creates the plug-in; the runtime calls this.
	 */
	public ExtensionPlugin()
	{
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static ExtensionPlugin getDefault()
	{
		return plugin;
	}
}
