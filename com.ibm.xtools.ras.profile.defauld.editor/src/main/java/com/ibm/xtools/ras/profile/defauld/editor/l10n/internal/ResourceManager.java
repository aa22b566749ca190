package com.ibm.xtools.ras.profile.defauld.editor.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.profile.defauld.editor.internal.DefaultProfileEditorPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The resource manager of the Default Profile editor plug-in.
 */
public class ResourceManager
	extends AbstractResourceManager
{
	/** the shared instance */
	private static ResourceManager resourceManager = null;

	private ResourceManager()
	{
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static ResourceManager getInstance()
	{
		if (resourceManager == null)
			resourceManager = new ResourceManager();
		return resourceManager;
	}

	/**
	 * @param key the key of a message
	 * @return the localized message
	 */
	public static String getI18NString(String key)
	{
		return getInstance().getString(key);
	}

	/**
	 * @param key the key of a message
	 * @param parameter the value of its {0}
	 * @return the localized message, filled in
	 */
	public static String getI18NString(String key, Object parameter)
	{
		return getInstance().getString(key, parameter);
	}

	/**
	 * @param key the key of a message
	 * @param parameters the values of its {0}, {1}, ...
	 * @return the localized message, filled in
	 */
	public static String getI18NString(String key, Object[] parameters)
	{
		return getInstance().getString(key, parameters);
	}

	/**
	 * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#initializeResources()
	 */
	protected void initializeResources()
	{
		initializeMessageResources();
	}

	/**
	 * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#getPlugin()
	 */
	protected Plugin getPlugin()
	{
		return DefaultProfileEditorPlugin.getPlugin();
	}
}
