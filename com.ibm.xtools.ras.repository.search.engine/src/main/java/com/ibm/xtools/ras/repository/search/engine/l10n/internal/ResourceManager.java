/*
 * Lazily created singleton that supplies this plug-in's localized strings through the shared
 * resource manager base, which calls back for the plug-in and to load resources.
 */
package com.ibm.xtools.ras.repository.search.engine.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.repository.search.engine.internal.SearchEnginePlugin;

import org.eclipse.core.runtime.Plugin;

public class ResourceManager extends AbstractResourceManager {
	
	private static AbstractResourceManager resourceManager = null;

	/**
	 * The constructor.
	 */
	private ResourceManager() {
		super();
	}

	public static AbstractResourceManager getInstance() {
		if (resourceManager == null) {
			resourceManager = new ResourceManager();
		}
		return resourceManager;
	}

	protected void initializeResources() {
		// Only message resources are loaded here.
		initializeMessageResources();
	}

	protected Plugin getPlugin() {
		// This is null if the plug-in has not been constructed yet.
		return SearchEnginePlugin.getDefault();
	}

}
