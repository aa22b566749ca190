// Stands in for the host's common core icon service.
package com.ibm.xtools.common.core.internal.services.icon;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Gives the icon of an element type: the image of an {@link ImageDescriptor} it adapts to, kept
 * once per type.
 */
public final class IconService {

	private static final IconService INSTANCE = new IconService();

	private final Map images = new HashMap();

	private IconService() {
		super();
	}

	/**
	 * @return the service
	 */
	public static IconService getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the icon of the type, or null where it has none
	 */
	public synchronized Image getIcon(Object type) {
		if (type == null) {
			return null;
		}
		Image image = (Image) images.get(type);
		if (image == null && type instanceof IAdaptable) {
			ImageDescriptor descriptor = (ImageDescriptor) ((IAdaptable) type).getAdapter(ImageDescriptor.class);
			if (descriptor != null) {
				image = descriptor.createImage(false);
				images.put(type, image);
			}
		}
		return image;
	}
}
