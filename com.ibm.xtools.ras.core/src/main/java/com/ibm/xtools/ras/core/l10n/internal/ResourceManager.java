package com.ibm.xtools.ras.core.l10n.internal;

import com.ibm.xtools.ras.core.internal.CorePlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The resource manager of the RAS core plug-in.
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
	 * @param parameter the value of its {0}
	 * @return the localized message, filled in
	 */
	public static String getI18NString(String key, Object parameter)
	{
		return getInstance().getString(key, parameter);
	}

	protected void initializeResources()
	{
		initializeMessageResources();
	}

	protected Plugin getPlugin()
	{
		return CorePlugin.getDefault();
	}
}
