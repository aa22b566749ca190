/*
 * Gives one shared resource manager whose static getI18NString overloads look up translatable
 * strings by key, either alone, with one argument or with an array of arguments. Every overload
 * goes through getInstance, so whichever lookup runs first creates the instance that all later
 * lookups reuse.
 */
package com.ibm.xtools.ras.profile.io.unbundled.local.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Provides access to translatable strings for the application.
 */
public class ResourceManager
        extends AbstractResourceManager {
    
    // Singleton instance
    private static AbstractResourceManager resourceManager = null;
    
    /**
     * Hidden instantiator
     */
    private ResourceManager(){
        super();
    }
    
    /**
     * Access the singleton resource manager, creating it on first use.
     */
    public static AbstractResourceManager getInstance(){
        // The manager is built on the first request only; later requests get the same stored
        // instance.
        if (ResourceManager.resourceManager == null) {
            ResourceManager.resourceManager = new ResourceManager();
        }
        return ResourceManager.resourceManager;
    }
    
    /**
     * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#initializeResources()
     */
    protected void initializeResources(){
        // Only message resources are requested here.
        this.initializeMessageResources();
    }
    
    /**
     * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#getPlugin()
     */
    protected Plugin getPlugin(){
        // Strings come from the profile core plug-in rather than from the plug-in that holds this
        // package.
        return ProfileCorePlugin.getDefault();
    }
    
    /**
     * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#getString(String)
     */
    public static String getI18NString(String aKey){
        // Each overload forwards to the shared instance, so callers never keep a reference
        // themselves.
        return ResourceManager.getInstance().getString(aKey);
    }
    
    /**
     * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#getString(String,
     *      Object)
     */
    public static String getI18NString(String aKey, Object anArgument){
        return ResourceManager.getInstance().getString(aKey, anArgument);
    }
    
    /**
     * @see com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager#getString(String,
     *      Object[])
     */
    public static String getI18NString(String aKey, Object[] arguments){
        return ResourceManager.getInstance().getString(aKey, arguments);
    }
}
