package com.ibm.xtools.modeler.ui.profile.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.modeler.ui.profile.internal.ProfileUiPlugin;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An extension of {@link AbstractResourceManager} to facilitate localizing strings
 * and images in the Profile UI project.
 */
public class ResourceManager extends AbstractResourceManager {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null. Other classes call
	 * it from their own static initializers.
	 */
	private static AbstractResourceManager resourceManager =
		new ResourceManager();

	/**
	 * Static helper that exposes a global instance of a ResourceManager.
	 * 
	 * @return the single global instance of ResourceManager
	 */
	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}

	/**
	 * Static helper which allows access to the ResourceManager's I18N String value
	 * without needing to obtain an instance of it via {@link #getInstance()}.
	 * 
	 * @param key Key into resource bundle
	 * @return  The I18N String
	 */
	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	/**
	 * Static helpers which allows access to the ResourceManager's I18N Image value
	 * without needing to obtain an instance of it via {@link #getInstance()}.
	 * 
	 * @param key Key into resource bundle
	 * @return  The I18N image descriptor
	 */
	public static ImageDescriptor getI18NImageDesc(String key) {
		return getInstance().getImageDescriptor(key);
	}

	/**
	 * Returns the Activator for this plug-in.
	 */
	protected Plugin getPlugin() {
		// String and image keys are resolved against this plug-in's resources.
		return ProfileUiPlugin.getInstance();
	}

	/**
	 * The string/image resources used by the Profile UI Resource Manager.
	 */
	protected void initializeResources() {
		// Message resources are set up before image resources.
		initializeMessageResources();
		initializeImageResources();
	}
}
