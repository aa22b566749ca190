package com.ibm.xtools.transform.core.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.transform.core.internal.TransformCorePlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The resource manager of the transformation core.
 */
public final class ResourceManager extends AbstractResourceManager {

	/** The singleton instance. */
	private static AbstractResourceManager resourceManager = new ResourceManager();

	private ResourceManager() {
		super();
	}

	/**
	 * @return the singleton instance
	 */
	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	/**
	 * @param key key in the messages file
	 * @return the localized string
	 */
	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	protected void initializeResources() {
		initializeMessageResources();
	}

	protected Plugin getPlugin() {
		return TransformCorePlugin.getPlugin();
	}
}
