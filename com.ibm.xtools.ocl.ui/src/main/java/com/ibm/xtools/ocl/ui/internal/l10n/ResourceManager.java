/*
 * Serves localized strings and image descriptors for the OCL UI plug-in through one shared
 * manager, which static helpers delegate to; the base class does the lookups, while the overrides
 * supply the plug-in and start resource loading.
 */
package com.ibm.xtools.ocl.ui.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.ocl.ui.internal.OclUiPlugin;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;

public class ResourceManager
		extends AbstractResourceManager
{
    /**
     * Created eagerly when the class loads, and never reassigned here, so every static helper uses
     * this same instance.
     */
    private static AbstractResourceManager resourceManager = new ResourceManager();

    /**
     * Returns a singleton instance of the Resource Manager. 
     * @return a singleton instance of the Resource Manager. 
     */
    public static AbstractResourceManager getInstance() {
        return resourceManager;
    }
    
    public static String getI18NString(String key) {
        return getInstance().getString(key);
    }
    
    public static ImageDescriptor getI18NImageDesc(String key)  {
        return getInstance().getImageDescriptor(key);
    }
    
	@Override
	protected Plugin getPlugin() {
		return OclUiPlugin.getInstance();
	}

	@Override
	protected void initializeResources() {
        // Messages are set up first, then images, using the base class's initializers.
        initializeMessageResources();  
        initializeImageResources();    
	}
}
