package com.ibm.xtools.ras.profile.defauld.webservice.editor.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.profile.defauld.webservice.editor.internal.DefaultWebServiceProfileEditorPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * A resource manager for the Default Web Service Profile editor plug-in.
 */
public class ResourceManager
	extends AbstractResourceManager
{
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

	protected void initializeResources()
	{
		initializeMessageResources();
	}

	protected Plugin getPlugin()
	{
		return DefaultWebServiceProfileEditorPlugin.getPlugin();
	}
}
