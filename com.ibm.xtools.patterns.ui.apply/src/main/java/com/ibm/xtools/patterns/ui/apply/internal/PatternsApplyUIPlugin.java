package com.ibm.xtools.patterns.ui.apply.internal;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in that applies, reapplies and unapplies patterns and edits their arguments.
 */
public class PatternsApplyUIPlugin extends AbstractUIPlugin {

	private static PatternsApplyUIPlugin plugin;

	/**
	 * Created by the runtime.
	 */
	public PatternsApplyUIPlugin() {
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static PatternsApplyUIPlugin getDefault() {
		return plugin;
	}
}
