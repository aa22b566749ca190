package com.ibm.xtools.ras.repository.client.local.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.repository.client.local.internal.LocalRepositoryPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * <p>
 * ResourceManager class
 * </p>
 *
 */
public class ResourceManager extends AbstractResourceManager {

    private static AbstractResourceManager resourceManager = null;
    
    /**
     * Make the constructor private, we will use only one for the entire 
     * application
     */
    private ResourceManager()
    {
        
    }
    /**
     * Ties message lookup to this bundle; this is null until the plugin has been constructed.
     */
    protected Plugin getPlugin(){
        return LocalRepositoryPlugin.getDefault();
    }
    
    
    /**
     * @return AbstractResourceManager returns a reference to the only object
     * for this class (due to the Singleton pattern)
     */
    public static AbstractResourceManager getInstance()
    {
        // Created on the first call; later calls return the same object.
        if (resourceManager == null) {
            resourceManager = new ResourceManager();
        }
        return resourceManager;
    }

    
    
    
    /**
     * Only message resources are loaded for this module.
     */
    protected void initializeResources() {
        initializeMessageResources();
    }

}
