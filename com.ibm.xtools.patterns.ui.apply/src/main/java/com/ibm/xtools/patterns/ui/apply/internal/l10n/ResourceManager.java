package com.ibm.xtools.patterns.ui.apply.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.patterns.ui.apply.internal.PatternsApplyUIPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The strings of the apply plug-in.
 */
public class ResourceManager extends AbstractResourceManager {

	private static final ResourceManager resourceManager = new ResourceManager();

	private ResourceManager() {
		// one instance
	}

	/**
	 * @return the one instance
	 */
	public static ResourceManager getInstance() {
		return resourceManager;
	}

	/**
	 * @param key a key of the messages
	 * @return its string, or the key where it has none
	 */
	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	/**
	 * @param key a key of the messages
	 * @param args the values of its placeholders
	 * @return the string with the values put in
	 */
	public String formatMessage(String key, String[] args) {
		return getString(key, args);
	}

	protected void initializeResources() {
		initializeMessageResources();
	}

	protected Plugin getPlugin() {
		return PatternsApplyUIPlugin.getDefault();
	}
}
