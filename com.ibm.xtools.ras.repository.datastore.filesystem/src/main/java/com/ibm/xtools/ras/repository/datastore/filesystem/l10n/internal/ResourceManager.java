package com.ibm.xtools.ras.repository.datastore.filesystem.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.repository.datastore.filesystem.internal.FileSystemPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Represents the resource manager class for the RAS Repository File System Data Store
 * plugin.
 * 
 */

public class ResourceManager extends AbstractResourceManager {

	/**
	 * Stores the singleton instance.
	 */
	private static AbstractResourceManager resourceManager = null;

	/**
	 * Constructor for a resource manager.
	 */
	private ResourceManager() {
	}

	/**
	 * Creates a singleton resource manager for the localized messages.
	 * 
	 * @return the singleton instance of AbstractResourceManager
	 */
	public static AbstractResourceManager getInstance() {
		// Created on the first request and reused by all later calls.
		if (resourceManager == null) {
			resourceManager = new ResourceManager();
		}
		return resourceManager;
	}

	/**
	 * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#initializeResources()
	 */
	protected void initializeResources() {
		// Only the message resources are set up for this plugin.
		initializeMessageResources();
	}

	@Override
	protected Plugin getPlugin() {
		// Returns null until the framework has constructed the plugin instance.
		return FileSystemPlugin.getDefault();
	}
}
