// Stands in for the host's model services layer resource utilities.
package com.ibm.xtools.emf.msl.internal;

import com.ibm.xtools.emf.msl.internal.resources.MSLResourceFactory;

import java.io.IOException;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * The resources of the editing domain: they load from and save to file paths (or URIs), and
 * path maps (<code>pathmap://NAME/...</code>) resolve through the path variables set here.
 */
public final class ResourceUtil {

	private static final String[] MODEL_EXTENSIONS = {"emx", "epx", "efx", "uml2", "dnx"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	private static final ResourceSet resourceSet = new ResourceSetImpl();

	private static int unnamed = 0;

	static {
		Map factories = resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap();
		for (int i = 0; i < MODEL_EXTENSIONS.length; i++) {
			factories.put(MODEL_EXTENSIONS[i], new MSLResourceFactory());
		}
	}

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
	 * @return the first root of the resource, or null when it is empty
	 */
	public static EObject getFirstRoot(Resource resource) {
		return resource == null || resource.getContents().isEmpty() ? null : (EObject) resource.getContents().get(0);
	}

	/**
	 * Loads the model at the path (a file path or a URI), or returns it when it is open.
	 * 
	 * @return the loaded resource, without a root (its errors kept) where the file holds no model;
	 *         a resource whose load failed is not kept open, so the file is read anew next time
	 */
	public static Resource load(String path) {
		try {
			return resourceSet.getResource(toURI(path), true);
		} catch (RuntimeException e) {
			Resource failed = resourceSet.getResource(toURI(path), false);
			resourceSet.getResources().remove(failed);
			return failed;
		}
	}

	/**
	 * @return the open resource at the path, or null
	 */
	public static Resource findResource(String path) {
		return resourceSet.getResource(toURI(path), false);
	}

	/**
	 * Creates a resource at the path (an unsaved one where the path is null) whose root is a new
	 * object of the class.
	 */
	public static Resource create(String path, EClass rootEClass) {
		URI uri = path == null ? URI.createURI("unsaved:/model" + (unnamed++) + ".emx") : toURI(path); //$NON-NLS-1$ //$NON-NLS-2$
		Resource resource = resourceSet.createResource(uri);
		if (rootEClass != null) {
			resource.getContents().add(EcoreUtil.create(rootEClass));
		}
		return resource;
	}

	/**
	 * Saves the resource where it is.
	 */
	public static void save(Resource resource) {
		try {
			resource.save(null);
		} catch (IOException e) {
			throw new WrappedException(e);
		}
	}

	/**
	 * Saves the resource at the path, which becomes its place.
	 */
	public static void saveAs(Resource resource, String path) {
		setFilePath(resource, path);
		save(resource);
	}

	/**
	 * Moves the resource to the path (without saving).
	 */
	public static void setFilePath(Resource resource, String path) {
		resource.setURI(toURI(path));
	}

	/**
	 * @return the file path of the resource, or its URI where it is not a file
	 */
	public static String getFilePath(Resource resource) {
		URI uri = resourceSet.getURIConverter().normalize(resource.getURI());
		return uri.isFile() ? uri.toFileString() : uri.toString();
	}

	/**
	 * Unloads the resource and takes it from the editing domain.
	 */
	public static void unload(Resource resource) {
		resource.unload();
		resourceSet.getResources().remove(resource);
	}

	/**
	 * Maps <code>pathmap://NAME/</code> to the directory at the file path.
	 */
	public static void setPathVariable(String name, String value) {
		setPathMap(name, URI.createFileURI(value).appendSegment("")); //$NON-NLS-1$
	}

	/**
	 * Maps <code>pathmap://NAME/</code> to the URI of a folder.
	 */
	public static void setPathMap(String name, URI folder) {
		URI target = folder.hasTrailingPathSeparator() ? folder : folder.appendSegment(""); //$NON-NLS-1$
		resourceSet.getURIConverter().getURIMap().put(pathMapURI(name), target);
	}

	/**
	 * Takes the path map of the name away.
	 */
	public static void removePathVariable(String name) {
		resourceSet.getURIConverter().getURIMap().remove(pathMapURI(name));
	}

	/**
	 * @return the URI the path map of the name stands for, or null
	 */
	public static URI getPathVariable(String name) {
		return (URI) resourceSet.getURIConverter().getURIMap().get(pathMapURI(name));
	}

	private static URI pathMapURI(String name) {
		return URI.createURI("pathmap://" + name + '/'); //$NON-NLS-1$
	}

	private static URI toURI(String path) {
		int colon = path.indexOf(':');
		return colon > 1 && path.indexOf(":/") == colon ? URI.createURI(path) : URI.createFileURI(path); //$NON-NLS-1$
	}
}
