package com.ibm.xtools.ras.profile.io.unbundled.local.internal;

import org.eclipse.core.runtime.Plugin;

/**
 * Provide plug-in life time methods, factory methods for other plug-in
 * components, etc.
 */
public class UnbundledLocalPlugin extends Plugin {
    
    /** Singleton instance */
    private static UnbundledLocalPlugin plugin;
    
    /**
     * Instantiator
     */
    public UnbundledLocalPlugin(){
        super();
        UnbundledLocalPlugin.plugin = this;
    }
    
    /**
     * Provide access to the singleton plug-in object
     * 
     * @return the plugin instance
     */
    public static UnbundledLocalPlugin getDefault(){
        return UnbundledLocalPlugin.plugin;
    }
    
    /**
     * Access the plug-in ID
     * 
     * @return the symbolic plug-in name
     */
    public static String getPluginId(){
        return UnbundledLocalPlugin.getDefault().getBundle().getSymbolicName();
    }
}
