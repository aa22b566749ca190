package com.ibm.xtools.transform.debugging.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.transform.debugging.internal.DebuggingPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The resource manager.
 * 
 */
public final class ResourceManager
	extends AbstractResourceManager {

	/**
	 * The singleton instance.
	 */
	private static AbstractResourceManager resourceManager =
		new ResourceManager();

	/**
	 * Private constructor to disable instantiation.
	 */
	private ResourceManager() {
		super();
	}

	/**
	 * Returns my instance.
	 * 
	 * @return My instance.
	 */
	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}
	
	/**
	 * Convenience method to return an externalized string.
	 * @param key - key in message file
	 * @return the localized string
	 */
	public static String getI18NString(String key) {
		// Static shortcut used to resolve keys; the listener calls it while initializing its
		// static patterns.
		return ResourceManager.getInstance().getString(key);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager#initializeResources()
	 */
	protected void initializeResources() {
		// Only message resources are initialized here.
		initializeMessageResources();
	}

	/**
	 * Returns the runtime plugin for the project.
	 * 
	 * @return The runtime plugin for the project.
	 */
	protected Plugin getPlugin() {
		// Null until DebuggingPlugin has been constructed.
		return DebuggingPlugin.getPlugin();
	}
}
