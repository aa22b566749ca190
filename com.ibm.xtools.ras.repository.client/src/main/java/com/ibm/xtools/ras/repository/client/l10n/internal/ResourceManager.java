package com.ibm.xtools.ras.repository.client.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.repository.client.internal.RepositoryClientPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The NLS resource manager for this plug-in
 *
 */
public class ResourceManager extends AbstractResourceManager {
	
	private static AbstractResourceManager resourceManager = null;
	
	/**
	 * The private constructor leaves getInstance as the only way to get an instance.
	 */
	private ResourceManager(){
	}
	
	/**
	 * Get the one and only instance of the resource manager for this plug-in
	 * 
	 * @return the instance of the resource manager 
	 */
	public static AbstractResourceManager getInstance(){
		// Created on the first call and reused afterwards. The check is not synchronized.
		if ( null == resourceManager ){
			resourceManager = new ResourceManager();
		}
		return resourceManager;	
	}

	/**
	 * Initialize the resources
	 */	
	protected void initializeResources() {
		initializeMessageResources();
	}

	/**
	 * Get the plug-in
	 */
	protected Plugin getPlugin(){
		return RepositoryClientPlugin.getDefault();
	}

}
