package com.ibm.xtools.patterns.csguides.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.patterns.csguides.internal.PatternsCheatSheetPlugin;

import org.eclipse.core.runtime.Plugin;

public class ResourceManager extends AbstractResourceManager {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static AbstractResourceManager resourceManager = new ResourceManager();

    private ResourceManager(){
        // do nothing
    }

    public static AbstractResourceManager getInstance() {
        return resourceManager;
    }

    /**
     * Get the NLS-enabled localizable version of the String
     * 
     * @param in
     *            String; note this String should be a key, NOT the default value for the String
     * @return String
     */
    public static String getI18NString(String in) {
        // Looks the key up in this plugin's message resources, so pass a key, not display text.
        return getInstance().getString(in);
    }

    /**
     * Initialize resources
     */
    protected void initializeResources() {
        // Only message resources are set up here.
        initializeMessageResources();
    }

    /**
     * Get the plugin containing the localizable strings and other resources.
     */
    protected Plugin getPlugin(){
        // Strings are read from this plugin's resources.
        return PatternsCheatSheetPlugin.getDefault();
    }

}
