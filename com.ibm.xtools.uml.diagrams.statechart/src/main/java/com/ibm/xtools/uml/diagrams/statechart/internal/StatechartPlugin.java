package com.ibm.xtools.uml.diagrams.statechart.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.uml.diagrams.statechart.internal.l10n.StatechartResourceMgr;

/**
 * The plug-in class of the statechart diagrams.
 */
public class StatechartPlugin
	extends XToolsUIPlugin {

	private static StatechartPlugin plugin;

	/**
	 * Creates the plug-in; the runtime calls this constructor.
	 */
	public StatechartPlugin() {
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static StatechartPlugin getInstance() {
		return plugin;
	}

	/**
	 * @return the plug-in id
	 */
	public static String getPluginId() {
		return "com.ibm.xtools.uml.diagrams.statechart"; //$NON-NLS-1$
	}

	public AbstractResourceManager getResourceManager() {
		return StatechartResourceMgr.getInstance();
	}
}
