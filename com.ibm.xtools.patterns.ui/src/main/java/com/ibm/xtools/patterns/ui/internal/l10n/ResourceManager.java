package com.ibm.xtools.patterns.ui.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.patterns.ui.internal.PatternsUIPlugin;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * The strings and icons of the patterns UI plug-in.
 */
public class ResourceManager extends AbstractResourceManager {

	private static final String ICONS = "icons/"; //$NON-NLS-1$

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
	 * @param name the file name of an icon of this plug-in, e.g. "pattern.gif"
	 * @return the icon, shared; the missing image where there is none
	 */
	public static synchronized Image getImage(String name) {
		if (images == null)
			images = new ImageRegistry();
		Image image = images.get(name);
		if (image == null) {
			java.net.URL url = PatternsUIPlugin.getDefault() == null ? null
				: PatternsUIPlugin.getDefault().getBundle().getEntry(ICONS + name);
			images.put(name, url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url));
			image = images.get(name);
		}
		return image;
	}

	protected void initializeResources() {
		initializeMessageResources();
	}

	protected Plugin getPlugin() {
		return PatternsUIPlugin.getDefault();
	}
}
