// Stands in for the host's model services layer resource utilities.
package com.ibm.xtools.emf.msl.internal;

import java.io.File;

import org.eclipse.emf.common.util.URI;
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
	 * @param path the file system path of a model
	 * @return the resource of the editing domain for that file, or null if there is none
	 */
	public static Resource findResource(String path) {
		return resourceSet.getResource(URI.createFileURI(new File(path).getAbsolutePath()), false);
	}

	/**
	 * Loads the model at a file system path into the editing domain, or gives the resource
	 * that already holds it.
	 * 
	 * @param path the file system path of a model
	 * @return the loaded resource
	 */
	public static Resource load(String path) {
		return resourceSet.getResource(URI.createFileURI(new File(path).getAbsolutePath()), true);
	}

	/**
	 * @param resource a resource
	 * @return its first root object, or null if it has none
	 */
	public static EObject getFirstRoot(Resource resource) {
		return resource.getContents().isEmpty() ? null : (EObject) resource.getContents().get(0);
	}

	/**
	 * Unloads the resource and removes it from the editing domain.
	 * 
	 * @param resource a resource
	 */
	public static void unload(Resource resource) {
		resource.unload();
		resourceSet.getResources().remove(resource);
	}
}
