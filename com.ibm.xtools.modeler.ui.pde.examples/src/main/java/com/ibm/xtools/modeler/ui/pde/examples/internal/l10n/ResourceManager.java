/*
 * Looks up localized strings for this plug-in through one shared instance of the inherited
 * resource-manager base, which the example wizards reach through getI18NString.
 */
package com.ibm.xtools.modeler.ui.pde.examples.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.modeler.ui.pde.examples.internal.ExamplesPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Convenience class for accessing localized resources.
 */
public final class ResourceManager extends AbstractResourceManager {

	/**
	 * Created eagerly when the class loads, so every caller shares this single instance.
	 */
	private static AbstractResourceManager resourceManager = new ResourceManager();

	private ResourceManager() {
	}

	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}
	
	/**
	 * Resolves a property key through the shared instance's inherited getString.
	 */
	public static String getI18NString(String key) {
		return ResourceManager.getInstance().getString(key);
	}

	protected void initializeResources() {
		initializeMessageResources();
	}
	
    protected Plugin getPlugin() {
        return ExamplesPlugin.getDefault();
    }

}
