package com.ibm.xtools.patterns.framework.internal;

import org.eclipse.core.runtime.Plugin;

/**
 * The plug-in class of the patterns framework.
 */
public class PatternsFrameworkPlugin extends Plugin {

	private static final String PLUGIN_ID = "com.ibm.xtools.patterns.framework"; //$NON-NLS-1$

	private static PatternsFrameworkPlugin plugin;

	/**
	 * The constructor the runtime calls.
	 */
	public PatternsFrameworkPlugin() {
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance, null until the runtime has created it
	 */
	public static PatternsFrameworkPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the plug-in id
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}
}
