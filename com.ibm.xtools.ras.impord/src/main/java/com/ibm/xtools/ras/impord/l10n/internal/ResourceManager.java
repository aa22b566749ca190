package com.ibm.xtools.ras.impord.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.impord.ImportPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Provides access to the translatable strings of the import plug-in.
 */
public class ResourceManager
	extends AbstractResourceManager
{
	/** the shared instance, made on first use */
	private static AbstractResourceManager resourceManager = null;

	private ResourceManager()
	{
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static AbstractResourceManager getInstance()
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
	public static String getI18NString(String key, String parameter)
	{
		return getInstance().getString(key, parameter);
	}

	protected void initializeResources()
	{
		initializeMessageResources();
	}

	protected Plugin getPlugin()
	{
		return ImportPlugin.getDefault();
	}
}
