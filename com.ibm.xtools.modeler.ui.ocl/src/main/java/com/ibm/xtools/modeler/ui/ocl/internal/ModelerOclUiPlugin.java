/*
 * Serves as the plug-in's runtime class. Construction stores the instance in a static field, then
 * reads the OCL syntax coloring extension point and passes its configuration elements to the color
 * service. getPluginId reads the bundle through that static instance, so it works only after the
 * constructor has stored it.
 */
package com.ibm.xtools.modeler.ui.ocl.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.modeler.ui.ocl.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.ui.ocl.internal.services.syntaxcoloring.OclSyntaxColorService;

import org.eclipse.core.runtime.Platform;

/**
 * The OCLUI plugin class
 */
public class ModelerOclUiPlugin
extends XToolsUIPlugin {

    /**
     * Extension pt name for OCL syntax coloring providers.
     */
    protected static final String OCL_SYNTAX_COLORING_PROVIDERS_EXT_P_NAME = "oclSyntaxColoringProviders"; //$NON-NLS-1$
    
    public ModelerOclUiPlugin() {
        super();
        // Must come before configureSyntaxColoringProviders, which reaches getPluginId through the
        // static instance.
        plugin = this;
        configureSyntaxColoringProviders();
    }
    
    private static ModelerOclUiPlugin plugin;
    
    /**
     * Returns the shared instance.
     */
    public static ModelerOclUiPlugin getInstance() {
        return plugin;
    }

    /**
     * Returns the plugin id for OCLUI
     */
    public static String getPluginId() {
        return getInstance().getBundle().getSymbolicName();
    }
    
    public AbstractResourceManager getResourceManager() {
        return ResourceManager.getInstance();
    }
    
    // Configure extensions of type: OCL_SYNTAX_COLORING_PROVIDERS_EXT_P_NAME
    private void configureSyntaxColoringProviders() {
        // If no extension point with this name is declared for the plug-in id, getExtensionPoint
        // returns null and this call throws.
        OclSyntaxColorService.getInstance().configureProviders(
            Platform.getExtensionRegistry().getExtensionPoint(getPluginId(), OCL_SYNTAX_COLORING_PROVIDERS_EXT_P_NAME)
            .getConfigurationElements());
    }
}
