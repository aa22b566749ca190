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
	 * @return the first root element of the resource, or null where it is null or empty
	 */
	public static EObject getFirstRoot(Resource resource) {
		return resource == null || resource.getContents().isEmpty() ? null : (EObject) resource.getContents().get(0);
	}
}
