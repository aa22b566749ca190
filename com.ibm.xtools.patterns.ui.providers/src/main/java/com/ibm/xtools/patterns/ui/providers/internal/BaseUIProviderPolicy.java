package com.ibm.xtools.patterns.ui.providers.internal;

import com.ibm.xtools.common.core.service.IProviderPolicy;

import org.osgi.framework.Bundle;
import org.eclipse.core.runtime.Platform;

/**
 * A base UI provider policy - Adds support for checking if the Patterns UI is loaded
 */
public abstract class BaseUIProviderPolicy implements IProviderPolicy {
    /**
     * the patterns core UI plugin
     */
    private static final String PATTERNSUI_PLUGIN_ID = "com.ibm.xtools.patterns.ui"; //$NON-NLS-1$

    /**
     * The provider is only considered valid while the Patterns UI plugin is activated.
     * 
     * @return whether or not the plugin configuration satisfies all the requirements for
     * this provider 
     */
    protected boolean isPluginConfigurationValid() {
        // Activation, not mere installation, is what counts: an installed Patterns UI plugin that
        // has not been started makes the configuration invalid.
        return isPluginActivated(PATTERNSUI_PLUGIN_ID);
    }
    
    /**
     * Is the plugin activated?
     * 
     * @param pluginID the plugin id
     * @return true if activated, else false
     */
    protected boolean isPluginActivated(String pluginID) {
        // An id unknown to the registry yields a null descriptor, which counts as not activated
        // instead of failing.
        Bundle d = Platform.getBundle(pluginID);
        if (d != null) {
            return d.getState() == Bundle.ACTIVE;
        }
	
        return false;
    }
    
    /**
     * Determine if the patterns UI is loaded
     * 
     * @return true if pattern has been loaded, false otherwise.
     */
    protected boolean isPatternsUILoaded() {
    	// Same test as isPluginConfigurationValid, so a subclass overriding that method changes
    	// this result too.
    	return isPluginConfigurationValid();
    }
}
