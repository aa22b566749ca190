// Stands in for the host's model services layer resource utilities.
package com.ibm.xtools.emf.msl.internal;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * The resources of the editing domain.
 */
public final class ResourceUtil {

	private static final ResourceSet resourceSet = new ResourceSetImpl();

	private ResourceUtil() {
		super();
	}

	/**
	 * @return the one resource set of the editing domain, which holds the open models
	 */
	public static ResourceSet getResourceSet() {
		return resourceSet;
	}

	/**
	 * @param resource a resource
	 * @return its first root object, or null when it holds none
	 */
	public static EObject getFirstRoot(Resource resource) {
		return resource.getContents().isEmpty() ? null : (EObject) resource.getContents().get(0);
	}
}
