package com.ibm.xtools.patterns.csguides.internal;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The patterns cheat-sheet guides plug-in: the viewlet buttons of the cheat sheets and the
 * wizard that installs the sample patterns library.
 */
public class PatternsCheatSheetPlugin extends AbstractUIPlugin {

	private static PatternsCheatSheetPlugin plugin;

	/**
	 * Created by the runtime.
	 */
	public PatternsCheatSheetPlugin() {
		super();
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 * 
	 * @return the plug-in
	 */
	public static PatternsCheatSheetPlugin getDefault() {
		return plugin;
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}
}
