/*
 * Singleton that supplies localized message strings for the OCL query plugin; the inherited lookup
 * uses this plugin and loads only message resources.
 */
package com.ibm.xtools.emf.query.ocl.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.emf.query.ocl.internal.OclPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * @OCL ResourceManager
 */
public final class OclResourceManager
		extends AbstractResourceManager {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static AbstractResourceManager resourceManager = new OclResourceManager();

	private OclResourceManager() {
		super();
	}

	protected Plugin getPlugin() {
		return OclPlugin.getPlugin();
	}

	protected void initializeResources() {
		initializeMessageResources();
	}

	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	/**
	 * Looks the key up through the shared instance.
	 */
	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

}
