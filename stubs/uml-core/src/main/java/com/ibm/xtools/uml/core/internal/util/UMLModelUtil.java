// Stands in for the host's UML core model utilities: where a model is kept.
package com.ibm.xtools.uml.core.internal.util;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Utilities of UML models.
 */
public final class UMLModelUtil {

	private UMLModelUtil() {
		// static only
	}

	/**
	 * @param pkg a package
	 * @return whether its resource is a file of the workspace (not a library of a plug-in)
	 */
	public static boolean isInWorkspace(org.eclipse.uml2.Package pkg) {
		Resource resource = pkg.eResource();
		URI uri = resource == null ? null : resource.getURI();
		if (uri == null)
			return false;
		if (uri.isPlatformResource())
			return true;
		if (!uri.isFile())
			return false;
		return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(uri.toFileString())) != null;
	}
}
