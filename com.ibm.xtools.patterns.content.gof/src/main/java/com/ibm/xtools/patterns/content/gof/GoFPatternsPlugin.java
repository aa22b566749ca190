package com.ibm.xtools.patterns.content.gof;

import org.eclipse.core.runtime.Plugin;

/**
 * The plug-in of the GoF pattern library, whose messages its resource manager loads.
 */
public class GoFPatternsPlugin extends Plugin {

	private static final String PLUGIN_ID = "com.ibm.xtools.patterns.content.gof"; //$NON-NLS-1$

	private static GoFPatternsPlugin plugin;

	/**
	 * The constructor the runtime calls.
	 */
	public GoFPatternsPlugin() {
		super();
		plugin = this;
	}

	/**
	 * @return the running plug-in
	 */
	public static GoFPatternsPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the plug-in's id
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}
}
