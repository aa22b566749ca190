package com.ibm.xtools.transform.ui.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;

import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the transformation UI. Its start schedules the preload of the
 * configuration manager, so that the Transform menu finds the transformations ready.
 */
public class TransformUIPlugin extends XToolsUIPlugin {

	/** The running instance. */
	private static TransformUIPlugin plugin;

	/**
	 * Creates the plug-in; the runtime calls this constructor.
	 */
	public TransformUIPlugin() {
		super();
		plugin = this;
	}

	/**
	 * @return the running instance, or <code>null</code> before the plug-in is created
	 */
	public static TransformUIPlugin getInstance() {
		return plugin;
	}

	/**
	 * @return the running instance, as {@link #getInstance()}
	 */
	public static TransformUIPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the id of this plug-in
	 */
	public static String getPluginId() {
		return getInstance().getBundle().getSymbolicName();
	}

	/**
	 * Starts the plug-in and schedules the preload of the configuration manager.
	 * 
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		ConfigurationManager.initialize();
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin#getResourceManager()
	 */
	public AbstractResourceManager getResourceManager() {
		return TransformResourceManager.getTrueInstance();
	}
}
