package com.ibm.xtools.emf.msl.ocl.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.emf.msl.ocl.internal.MSLOclPlugin;

import org.eclipse.core.runtime.Plugin;

public final class MSLOclResourceManager
        extends AbstractResourceManager {

    /**
     * A private constructor since this is a singleton.
     */
    private MSLOclResourceManager() {

        // Nothing
    }

    protected Plugin getPlugin() {
        return MSLOclPlugin.getPlugin();
    }

    protected void initializeResources() {
        // Only message resources are initialized here.
        initializeMessageResources();
    }

    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance
     * getInstance ever returns.
     */
    private static AbstractResourceManager resourceManager = new MSLOclResourceManager();

    /**
     * Returns the singleton instance of the resource manager.
     * 
     * @return the singleton instance
     */
    public static AbstractResourceManager getInstance() {
        return resourceManager;
    }

    /**
     * Retrieves a localized string from the resource bundle.
     * 
     * @param key
     *            the key to retrieve
     * @return the corresponding value in the bundle
     */
    public static String getI18NString(String key) {
        // Static shortcut that looks the key up through the shared singleton.
        return getInstance().getString(key);
    }

}
