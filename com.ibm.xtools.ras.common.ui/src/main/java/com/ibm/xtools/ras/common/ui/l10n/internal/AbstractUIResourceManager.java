package com.ibm.xtools.ras.common.ui.l10n.internal;

import com.ibm.xtools.ras.core.l10n.internal.AbstractResourceManager;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * The base of the resource managers of the RAS user interface plug-ins: their messages, and the
 * images in the <code>icons</code> folder of their plug-in.
 */
public abstract class AbstractUIResourceManager
	extends AbstractResourceManager
{
	/** the folder of a plug-in's images */
	private static final String ICONS = "icons/"; //$NON-NLS-1$

	/**
	 * Creates a resource manager; its resources are read on first use.
	 */
	protected AbstractUIResourceManager()
	{
		super();
	}

	/**
	 * Creates an image from the plug-in's <code>icons</code> folder; the caller disposes of it.
	 * 
	 * @param path
	 *            the path of the image in the <code>icons</code> folder
	 * @return the image, or null if the plug-in has no such image
	 */
	public Image createImage(String path)
	{
		URL url = FileLocator.find(getPlugin().getBundle(), new Path(ICONS + path), null);
		return url == null ? null : ImageDescriptor.createFromURL(url).createImage();
	}
}
