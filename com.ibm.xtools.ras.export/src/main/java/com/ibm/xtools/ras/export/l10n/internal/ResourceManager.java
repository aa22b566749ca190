package com.ibm.xtools.ras.export.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.export.ExportPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Provides access to the translatable strings of the export plug-in.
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
	 * @param parameters the values of its {0}, {1}, ...
	 * @return the localized message, filled in
	 */
	public static String getI18NString(String key, Object[] parameters)
	{
		return getInstance().getString(key, parameters);
	}

	protected void initializeResources()
	{
		initializeMessageResources();
	}

	protected Plugin getPlugin()
	{
		return ExportPlugin.getDefault();
	}
}
