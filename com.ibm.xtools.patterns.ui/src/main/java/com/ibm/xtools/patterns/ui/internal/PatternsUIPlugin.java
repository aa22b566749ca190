package com.ibm.xtools.patterns.ui.internal;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The patterns UI plug-in: the Pattern Explorer, the pattern commands and dialogs shared by the
 * apply, authoring and provider plug-ins.
 */
public class PatternsUIPlugin extends AbstractUIPlugin {

	private static PatternsUIPlugin plugin;

	/**
	 * Created by the runtime.
	 */
	public PatternsUIPlugin() {
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static PatternsUIPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the plug-in's id
	 */
	public static String getPluginId() {
		return plugin == null ? "com.ibm.xtools.patterns.ui" : plugin.getBundle().getSymbolicName(); //$NON-NLS-1$
	}

	/**
	 * @return the plug-in's id, as statuses name it
	 */
	public String getPluginName() {
		return getPluginId();
	}
}
