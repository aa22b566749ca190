package com.ibm.xtools.patterns.core.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.patterns.core.internal.PatternsCorePlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The localized messages of the patterns core.
 */
public class ResourceManager extends AbstractResourceManager {

	private static AbstractResourceManager resourceManager = new ResourceManager();

	private ResourceManager() {
		// do nothing
	}

	/**
	 * @return the only instance
	 */
	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	/**
	 * @param key
	 *            the key of a message
	 * @return the localized message
	 */
	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	/**
	 * @param key
	 *            the key of a message
	 * @param args
	 *            the values of its {0}, {1}, ...
	 * @return the localized message, filled in
	 */
	public static String getI18NString(String key, Object[] args) {
		return getInstance().getString(key, args);
	}

	protected void initializeResources() {
		initializeMessageResources();
	}

	protected Plugin getPlugin() {
		return PatternsCorePlugin.getDefault();
	}
}
