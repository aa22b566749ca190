/*
 * Lazily created singleton that supplies this plug-in's localized messages, loading only message
 * resources and resolving them through the plug-in instance.
 */
package com.ibm.xtools.ras.repository.datastore.plugin.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.repository.datastore.plugin.internal.PluginDSPlugin;

import org.eclipse.core.runtime.Plugin;

public class ResourceManager extends AbstractResourceManager {

	private static AbstractResourceManager resourceManager = null;

	public static AbstractResourceManager getInstance() {

		// The instance is built on the first call and reused afterwards.
		if (resourceManager == null)
			resourceManager = new ResourceManager();

		return resourceManager;
	}

	private ResourceManager() {
		// Singleton
	}

	protected void initializeResources() {

		initializeMessageResources();
	}

	/**
	 * Null if the runtime has not yet constructed the plug-in.
	 */
	protected Plugin getPlugin() {
		return PluginDSPlugin.getDefault();
	}
	
}
