package com.ibm.xtools.patterns.core.internal;

import org.eclipse.core.runtime.Plugin;

/**
 * The plug-in class of the patterns core.
 */
public class PatternsCorePlugin extends Plugin {

	private static final String PLUGIN_ID = "com.ibm.xtools.patterns.core"; //$NON-NLS-1$

	private static PatternsCorePlugin plugin;

	/**
	 * The constructor the runtime calls.
	 */
	public PatternsCorePlugin() {
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance, null until the runtime has created it
	 */
	public static PatternsCorePlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the plug-in id; known without the running bundle, so statuses can be built anywhere
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}
}
