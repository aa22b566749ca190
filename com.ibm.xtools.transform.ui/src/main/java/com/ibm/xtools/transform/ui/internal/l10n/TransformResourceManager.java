package com.ibm.xtools.transform.ui.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.transform.ui.internal.TransformUIPlugin;

import java.net.URL;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * The messages and images of the transformation UI. Images are read from the plug-in's
 * <code>icons/</code> folder and kept in an image registry under their names or keys.
 */
public final class TransformResourceManager extends AbstractResourceManager {

	/** The folder of the images, in the plug-in. */
	private static final String ICONS = "icons/"; //$NON-NLS-1$

	private static final TransformResourceManager instance = new TransformResourceManager();

	private ImageRegistry images;

	private TransformResourceManager() {
		super();
	}

	/**
	 * @return the resource manager
	 */
	public static TransformResourceManager getTrueInstance() {
		return instance;
	}

	/**
	 * @param key the key of a message
	 * @return the localized message
	 */
	public static String getI18NString(String key) {
		return instance.getString(key);
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager#initializeResources()
	 */
	protected void initializeResources() {
		initializeMessageResources();
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager#getPlugin()
	 */
	protected Plugin getPlugin() {
		return TransformUIPlugin.getInstance();
	}

	private synchronized ImageRegistry getImages() {
		if (images == null) {
			images = new ImageRegistry(Display.getDefault());
		}
		return images;
	}

	/**
	 * @param key the key an image was registered under
	 * @return the image, or <code>null</code> if none is registered
	 */
	public Image lookupImage(String key) {
		return getImages().get(key);
	}

	/**
	 * Registers an image under a key; an image already registered under it stays.
	 */
	public void registerImage(String key, Image image) {
		if (getImages().get(key) == null && image != null) {
			getImages().put(key, image);
		}
	}

	/**
	 * @param name the file name of an image in the plug-in's icons folder
	 * @return the image, read once; the platform's missing image where the file is absent
	 */
	public Image safeGetImage(String name) {
		Image image = lookupImage(name);
		if (image == null) {
			URL url = getClass().getClassLoader().getResource(ICONS + name);
			ImageDescriptor descriptor = (url == null) ? ImageDescriptor.getMissingImageDescriptor()
				: ImageDescriptor.createFromURL(url);
			getImages().put(name, descriptor);
			image = getImages().get(name);
		}
		return image;
	}

	/**
	 * @param base an image
	 * @param overlay the file name of the image drawn over its lower right corner
	 * @return a new image: the base with the overlay
	 */
	public Image createDecoratedImage(Image base, String overlay) {
		safeGetImage(overlay);
		return new DecorationOverlayIcon(base, getImages().getDescriptor(overlay), IDecoration.BOTTOM_RIGHT)
			.createImage();
	}
}
