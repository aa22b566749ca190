package com.ibm.xtools.ras.repository.search.core.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.repository.search.core.internal.SearchCorePlugin;

import org.eclipse.core.runtime.Plugin;

/**
* <p>
 * A stand-in class to provide plugin-specific access to resources defined in the
 * corresponding resources.properties file.
 * <P>
 * With this class it is easy to prime the AbstractResourceManager
 * message resources via initializeMessageResources method.
 * <b>NOTE</b> If you make changes to the AbstractResourceManager to account 
 * for new types of message resources (e.g. icons or images), be certain to
 * modify this class to prime those new message resources.
 * </p>
 * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager
 */
public class ResourceManager extends AbstractResourceManager {

	/**
	 * Singleton instance of this class
	 */
	private static AbstractResourceManager resourceManager = null;

	/**
	 * Private constructor, reinforces singleton pattern
	 */
	private ResourceManager() {
	}

	/**
	 * Lazily creates and returns the singleton instance
	 * 
	 * @return the resource manager
	 */
	public static AbstractResourceManager getInstance() {
		if (resourceManager == null) {
			// The manager is created on first use, and every later call returns this same
			// instance.
			resourceManager = new ResourceManager();
		}
		return resourceManager;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#initializeResources()
	 */
	protected void initializeResources() {
		// Only message resources are primed here. Any other resource kind handled by the base
		// class needs its own call added here.
		initializeMessageResources();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#getPlugin()
	 */
	protected Plugin getPlugin() {
		// Resources are looked up through the search core plugin, so it must be constructed before
		// any string is requested, for example from RASRepositoryQueryImpl.toString.
		return SearchCorePlugin.getDefault();
	}
}
