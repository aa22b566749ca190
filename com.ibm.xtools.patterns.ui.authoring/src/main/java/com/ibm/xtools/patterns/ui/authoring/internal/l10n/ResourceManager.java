package com.ibm.xtools.patterns.ui.authoring.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.patterns.ui.authoring.internal.PatternsAuthoringUIPlugin;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * The strings and icons of the authoring plug-in.
 */
public class ResourceManager extends AbstractResourceManager {

	private static final ResourceManager resourceManager = new ResourceManager();

	private static ImageRegistry images;

	private ResourceManager() {
		// one instance
	}

	/**
	 * @return the one instance
	 */
	public static ResourceManager getInstance() {
		return resourceManager;
	}

	/**
	 * @param key a key of the messages
	 * @return its string, or the key where it has none
	 */
	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}

	/**
	 * @param key a key of the messages
	 * @param args the values of its placeholders
	 * @return the string with the values put in
	 */
	public String formatMessage(String key, Object[] args) {
		return getString(key, args);
	}

	/**
	 * @param name the file name of an icon under icons/
	 * @return the icon, shared; the missing image where there is none
	 */
	public static synchronized Image getImage(String name) {
		if (images == null)
			images = new ImageRegistry();
		Image image = images.get(name);
		if (image == null) {
			java.net.URL url = PatternsAuthoringUIPlugin.getDefault() == null ? null
				: PatternsAuthoringUIPlugin.getDefault().getBundle().getEntry("icons/" + name); //$NON-NLS-1$
			images.put(name, url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url));
			image = images.get(name);
		}
		return image;
	}

	protected void initializeResources() {
		initializeMessageResources();
	}

	protected Plugin getPlugin() {
		return PatternsAuthoringUIPlugin.getDefault();
	}
}
