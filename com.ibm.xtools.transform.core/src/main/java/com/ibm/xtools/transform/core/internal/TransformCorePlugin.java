package com.ibm.xtools.transform.core.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.core.internal.plugin.XToolsPlugin;
import com.ibm.xtools.transform.core.internal.l10n.ResourceManager;
import com.ibm.xtools.transform.core.internal.services.TransformationService;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the transformation core.
 */
public class TransformCorePlugin extends XToolsPlugin {

	/** The running instance. */
	private static TransformCorePlugin plugin;

	/**
	 * Creates the plug-in; the runtime calls this constructor.
	 */
	public TransformCorePlugin() {
		super();
		plugin = this;
	}

	/**
	 * @return the running instance, or <code>null</code> before it is created
	 */
	public static TransformCorePlugin getPlugin() {
		return plugin;
	}

	/**
	 * @return the id of this plug-in
	 */
	public static String getPluginId() {
		return getPlugin().getBundle().getSymbolicName();
	}

	/**
	 * Hands the providers contributed to the <code>transformationProviders</code> extension
	 * point to the transformation service; later contributions reach it through the registry's
	 * change events.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		TransformationService.getInstance().configureProviders(
				Platform.getExtensionRegistry().getConfigurationElementsFor(getPluginId(),
						"transformationProviders")); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.common.core.internal.plugin.XToolsPlugin#getResourceManager()
	 */
	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}
}
