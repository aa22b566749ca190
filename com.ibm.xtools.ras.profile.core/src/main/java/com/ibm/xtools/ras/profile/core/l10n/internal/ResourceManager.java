package com.ibm.xtools.ras.profile.core.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The resource manager of the RAS profile core plug-in.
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

	/**
	 * @param key the key of a message
	 * @param parameters the values of its {0}, {1}, ...
	 * @return the localized message, filled in
	 */
	public static String getI18NString(String key, String[] parameters)
	{
		return getInstance().getString(key, parameters);
	}

	protected void initializeResources()
	{
		initializeMessageResources();
	}

	protected Plugin getPlugin()
	{
		return ProfileCorePlugin.getDefault();
	}
}
