package com.ibm.xtools.modeler.ui.profile.wizards.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.modeler.ui.profile.wizards.internal.ProfileWizardsPlugin;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This is the ResourceManager class for the com.ibm.xtools.modeler.ui.profile.wizards package. It is
 * used to manage resources.
 */
public class ResourceManager
        extends AbstractResourceManager {

    /**
     * The ResourceManager to be used with the accessor methods
     */
    private static AbstractResourceManager resourceManager = new ResourceManager();

    /**
     * Returns the singleton instance of the ResourceManager
     * 
     * @return the single instance of the ResourceManager
     */
    public static AbstractResourceManager getInstance() {
        // Created once when the class loads, so every call returns the same object, typed as the
        // abstract base so callers rely only on its accessors.
        return resourceManager;
    }

    /**
     * Returns string indicated by given key.
     * 
     * @param key
     *        a resource bundle key
     * @return internationalized string value
     */
    public static String getI18NString(String key) {
        // Static lookups always go through that shared instance; callers never construct their own
        // manager.
        return getInstance().getString(key);
    }

    /**
     * Returns image descriptor indicated by given key.
     * 
     * @param key
     *        a resource bundle key
     * @return internationalized image descriptor
     */
    public static ImageDescriptor getI18NImageDesc(String key) {
        return getInstance().getImageDescriptor(key);
    }

    /**
     * Initializes required resources for this package.
     * 
     * @see #initializeMessageResources
     * @see #initializeImageResources
     */
    protected void initializeResources() {
        // Message and image resources are both set up from this one hook, so any new kind of
        // resource needs its own call here.
        initializeMessageResources();
        initializeImageResources();
    }
    
    /**
     * Returns the plugin instance
     * @return The plugin @see org.eclipse.core.runtime.Plugin
     */
    protected Plugin getPlugin(){
        return ProfileWizardsPlugin.getInstance();
    }
}
