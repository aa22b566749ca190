package com.ibm.xtools.patterns.ui.authoring.internal;

import com.ibm.xtools.patterns.ui.authoring.internal.service.AuthoringService;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The pattern authoring plug-in: patterns and their parameters authored in plug-in projects.
 */
public class PatternsAuthoringUIPlugin extends AbstractUIPlugin {

	private static PatternsAuthoringUIPlugin plugin;

	/**
	 * Created by the runtime.
	 */
	public PatternsAuthoringUIPlugin() {
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static PatternsAuthoringUIPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the plug-in's id
	 */
	public static String getPluginId() {
		return plugin == null ? "com.ibm.xtools.patterns.ui.authoring" : plugin.getBundle().getSymbolicName(); //$NON-NLS-1$
	}

	public void stop(BundleContext context) throws Exception {
		AuthoringService.getInstance().removeJDTListener();
		super.stop(context);
	}
}
