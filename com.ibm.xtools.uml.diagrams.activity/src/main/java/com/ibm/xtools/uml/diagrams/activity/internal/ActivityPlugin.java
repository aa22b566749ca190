package com.ibm.xtools.uml.diagrams.activity.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.uml.diagrams.activity.internal.l10n.ActivityResourceMgr;

/**
 * The plug-in class of the activity diagrams.
 */
public class ActivityPlugin
	extends XToolsUIPlugin {

	private static ActivityPlugin plugin;

	/**
	 * Creates the plug-in; the runtime calls this constructor.
	 */
	public ActivityPlugin() {
		super();
		plugin = this;
	}

	/**
	 * @return the shared instance
	 */
	public static ActivityPlugin getInstance() {
		return plugin;
	}

	/**
	 * @return the plug-in id
	 */
	public static String getPluginId() {
		return "com.ibm.xtools.uml.diagrams.activity"; //$NON-NLS-1$
	}

	public AbstractResourceManager getResourceManager() {
		return ActivityResourceMgr.getInstance();
	}
}
