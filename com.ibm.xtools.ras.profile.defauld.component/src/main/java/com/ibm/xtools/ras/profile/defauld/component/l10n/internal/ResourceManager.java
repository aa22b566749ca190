/*
 * Gives the component profile plug-in one lazily created resource manager for localized strings.
 * getInstance builds it on the first call and returns the same object afterwards. The static
 * getI18NString helpers pass a key, with no parameters, one parameter or several, on to that
 * instance. Two overridden hooks tell the base class to load message resources and which plug-in
 * owns them.
 */
package com.ibm.xtools.ras.profile.defauld.component.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.profile.defauld.component.ComponentProfilePlugin;

import org.eclipse.core.runtime.Plugin;

public class ResourceManager extends AbstractResourceManager {

	private static AbstractResourceManager resourceManager = null;

	/**
	 * The constructor is private, so getInstance is the only way to get an instance.
	 */
	private ResourceManager() {
		super();
	}

	public static AbstractResourceManager getInstance() {
		if (resourceManager == null) {
			resourceManager = new ResourceManager();
		}

		return resourceManager;
	}

	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	public static String getI18NString(String key, Object parameter) {
		return getInstance().getString(key, parameter);
	}

	public static String getI18NString(String key, Object[] parameters) {
		return getInstance().getString(key, parameters);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#initializeResources()
	 */
	protected void initializeResources() {
		initializeMessageResources();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#getPlugin()
	 */
	protected Plugin getPlugin() {
		return ComponentProfilePlugin.getDefault();
	}
}
