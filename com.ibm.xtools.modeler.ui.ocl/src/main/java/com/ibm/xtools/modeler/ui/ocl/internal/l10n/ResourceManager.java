package com.ibm.xtools.modeler.ui.ocl.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.modeler.ui.ocl.internal.ModelerOclUiPlugin;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;

public class ResourceManager
	extends AbstractResourceManager {

	/**
	 * The instance is created eagerly when the class loads, so getInstance never returns null.
	 */
	private static AbstractResourceManager resourceManager = new ResourceManager();

	/**
	 * @return the singleton instance of ResourceManager for this feature
	 */
	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	/**
	 * Helper method that returns an externalized String from the ResourceBundle using the specified
	 * key.
	 * 
	 *@param key
	 *            the String key of the external resource string
	 * @return the externalized String from the feature ResourceBundle
	 */
	public static String getI18NString(String key) {
		// This delegates to the singleton, which reads the feature's resource bundle.
		return getInstance().getString(key);
	}

	/**
	 * Helper method that returns an externalized ImageDescriptor using the specified key.
	 * 
	 *@param key
	 *            the String key of the external resource ImageDescriptor
	 * @return the externalized ImageDescriptor
	 */
	public static ImageDescriptor getI18NImageDesc(String key) {
		return getInstance().getImageDescriptor(key);
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager#getPlugin()
	 */
	protected Plugin getPlugin() {
		// Resources are resolved against the ModelerOclUiPlugin instance.
		return ModelerOclUiPlugin.getInstance();
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager#initializeResources()
	 */
	protected void initializeResources() {
		// Message resources and image resources are both loaded, so both getI18NString and
		// getI18NImageDesc have data to serve.
		initializeMessageResources();
		initializeImageResources();
	}

}
