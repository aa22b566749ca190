package com.ibm.xtools.ras.repository.client.ui.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientUIPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The resource manager of the RAS repository client UI plug-in.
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
		return RepositoryClientUIPlugin.getDefault();
	}
}
