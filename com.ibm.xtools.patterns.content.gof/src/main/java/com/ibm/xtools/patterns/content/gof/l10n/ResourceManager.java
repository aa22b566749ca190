package com.ibm.xtools.patterns.content.gof.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.patterns.content.gof.GoFPatternsPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The messages of the GoF pattern library (<code>messages.properties</code> of this package).
 */
public class ResourceManager extends AbstractResourceManager {

	private static AbstractResourceManager resourceManager = new ResourceManager();

	private ResourceManager() {
		// do nothing
	}

	/**
	 * @return the resource manager of the plug-in
	 */
	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	/**
	 * @param key
	 *            the key of a message
	 * @return the message
	 */
	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	protected void initializeResources() {
		initializeMessageResources();
	}

	protected Plugin getPlugin() {
		return GoFPatternsPlugin.getDefault();
	}
}
