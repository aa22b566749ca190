// Stands in for the host's UML core resource manager: its images.
package com.ibm.xtools.uml.core.internal.l10n;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The images of the UML core plug-in, under its <code>icons/</code> folder.
 */
public final class ResourceManager {

	private static final ResourceManager INSTANCE = new ResourceManager();

	private ResourceManager() {
		super();
	}

	/**
	 * @return the one resource manager
	 */
	public static ResourceManager getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the image at the path under <code>icons/</code>, or the missing image where there
	 *         is none
	 */
	public ImageDescriptor createImageDescriptor(String path) {
		Bundle bundle = FrameworkUtil.getBundle(ResourceManager.class);
		URL url = bundle == null ? ResourceManager.class.getResource("/icons/" + path) : bundle.getEntry("icons/" + path); //$NON-NLS-1$ //$NON-NLS-2$
		return url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url);
	}
}
