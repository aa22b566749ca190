package com.ibm.xtools.uml2.validation.ocl.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;

import org.eclipse.core.runtime.Plugin;

/**
 * The messages of the UML2 OCL validation plug-in (messages.properties in this package).
 */
public final class ResourceManager extends AbstractResourceManager {

	private static final ResourceManager INSTANCE = new ResourceManager();

	private ResourceManager() {
		super();
	}

	/**
	 * @return the plug-in's resource manager
	 */
	public static AbstractResourceManager getInstance() {
		return INSTANCE;
	}

	/**
	 * @param key the key of a message
	 * @return the message, or the key where there is none
	 */
	public static String getLocalizedString(String key) {
		return INSTANCE.getString(key);
	}

	/**
	 * The plug-in has no plug-in class: the constraints it contributes are created by the
	 * validation service.
	 */
	protected Plugin getPlugin() {
		return null;
	}

	protected void initializeResources() {
		initializeMessageResources();
	}
}
