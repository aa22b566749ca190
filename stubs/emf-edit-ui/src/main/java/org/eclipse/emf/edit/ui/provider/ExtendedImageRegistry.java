// Stands in for org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry of the EMF edit UI plug-in: turns the image objects of item providers into SWT images.
package org.eclipse.emf.edit.ui.provider;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * The images of the item providers (URLs, composed images, image descriptors), each created once.
 */
public class ExtendedImageRegistry
{
	/**
	 * The one registry.
	 */
	public static final ExtendedImageRegistry INSTANCE = new ExtendedImageRegistry();

	private final Map<Object, Image> images = new HashMap<Object, Image>();

	/**
	 * @param object a URL, a composed image (its first image is used), an image descriptor or an image
	 * @return the image, created on first use, or null for anything else
	 */
	public synchronized Image getImage(Object object)
	{
		if (object instanceof Image)
			return (Image) object;
		Image image = images.get(object);
		if (image == null)
		{
			ImageDescriptor descriptor = getImageDescriptor(object);
			if (descriptor == null)
				return null;
			image = descriptor.createImage();
			images.put(object, image);
		}
		return image;
	}

	/**
	 * @param object a URL, a composed image (its first image is used), an image descriptor or an image
	 * @return its image descriptor, or null for anything else
	 */
	public ImageDescriptor getImageDescriptor(Object object)
	{
		if (object instanceof ImageDescriptor)
			return (ImageDescriptor) object;
		if (object instanceof URL)
			return ImageDescriptor.createFromURL((URL) object);
		if (object instanceof Image)
			return ImageDescriptor.createFromImage((Image) object);
		if (object instanceof ComposedImage && !((ComposedImage) object).getImages().isEmpty())
			return getImageDescriptor(((ComposedImage) object).getImages().get(0));
		return null;
	}
}
