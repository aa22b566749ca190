package com.ibm.xtools.publish.ui.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.publish.ui.internal.PublishUIPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The resource manager of the publish UI: its messages.properties.
 */
public final class PublishUIResourceManager extends AbstractResourceManager {

	/** The singleton instance. */
	private static final PublishUIResourceManager resourceManager = new PublishUIResourceManager();

	private PublishUIResourceManager() {
		super();
	}

	/**
	 * @return the singleton instance
	 */
	public static PublishUIResourceManager getInstance() {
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
		return PublishUIPlugin.getInstance();
	}
}
