package com.ibm.xtools.publish.core.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.publish.core.internal.PublishCorePlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The resource manager of the publish core: its messages.properties.
 */
public final class PublishResourceManager extends AbstractResourceManager {

	/** The singleton instance. */
	private static final PublishResourceManager resourceManager = new PublishResourceManager();

	private PublishResourceManager() {
		super();
	}

	/**
	 * @return the singleton instance
	 */
	public static PublishResourceManager getInstance() {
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
		return PublishCorePlugin.getInstance();
	}
}
