package com.ibm.xtools.ras.profile.defauld.component.editor.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.profile.defauld.component.editor.internal.DefaultComponentProfileEditorPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * A resource manager for the Default Component Profile editor plug-in.
 */
public class ResourceManager extends AbstractResourceManager {

	private static ResourceManager resourceManager = null;

	protected ResourceManager() {
		super();
	}

	/**
	 * Return an instance of the resource manager.
	 * @return {@link ResourceManager}
	 */
	public static ResourceManager getInstance() {
		// Lazy creation without synchronization. Concurrent first calls may each build an
		// instance, and the last assignment wins.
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

	protected void initializeResources() {
		// Only message resources are loaded.
		initializeMessageResources();
	}

	/**
	 * Return the plug-in for the package.
	 * @return Plugin
	 */
	protected Plugin getPlugin() {
		// Null until the framework creates the plugin Implementation.
		return DefaultComponentProfileEditorPlugin.getPlugin();
	}

}
