package com.ibm.xtools.modeler.ui.properties.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.modeler.ui.properties.internal.ModelerUIPropertiesPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The messages of the modeler's property sections, from <code>messages.properties</code> in
 * this package.
 */
public class ResourceManager
		extends AbstractResourceManager {

	private static final AbstractResourceManager resourceManager = new ResourceManager();

	/**
	 * @return the resource manager
	 */
	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	/**
	 * @return the localized message of the key
	 */
	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	protected Plugin getPlugin() {
		return ModelerUIPropertiesPlugin.getInstance();
	}

	protected void initializeResources() {
		initializeMessageResources();
	}
}
