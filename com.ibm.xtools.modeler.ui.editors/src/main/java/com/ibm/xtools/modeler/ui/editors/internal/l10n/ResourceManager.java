package com.ibm.xtools.modeler.ui.editors.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;

import org.eclipse.core.runtime.Plugin;

/**
 * The messages of the model editor, from <code>messages.properties</code> in this package.
 */
public class ResourceManager
		extends AbstractResourceManager {

	private static final ResourceManager INSTANCE = new ResourceManager();

	private ResourceManager() {
		super();
	}

	/**
	 * @return the one resource manager of the model editor
	 */
	public static ResourceManager getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the localized string of the key, or the key where there is none
	 */
	public static String getI18NString(String key) {
		return INSTANCE.getString(key);
	}

	protected void initializeResources() {
		initializeMessageResources();
	}

	/**
	 * The editor plug-in has no plug-in class.
	 */
	protected Plugin getPlugin() {
		return null;
	}
}
