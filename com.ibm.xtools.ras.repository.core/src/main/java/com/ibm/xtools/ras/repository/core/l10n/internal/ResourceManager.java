package com.ibm.xtools.ras.repository.core.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.repository.core.internal.RepositoryCorePlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The NLS resource manager for this plug-in
 */
public class ResourceManager extends AbstractResourceManager {

	/** The singleton instance */
	private static AbstractResourceManager resourceManager = null;

	private ResourceManager() {
	}

	/**
	 * @return the one resource manager of this plug-in
	 */
	public static AbstractResourceManager getInstance() {
		if (resourceManager == null) {
			resourceManager = new ResourceManager();
		}
		return resourceManager;
	}

	/**
	 * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#initializeResources()
	 */
	protected void initializeResources() {
		initializeMessageResources();
	}

	/**
	 * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#getPlugin()
	 */
	protected Plugin getPlugin() {
		return RepositoryCorePlugin.getDefault();
	}
}
