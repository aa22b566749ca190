package com.ibm.xtools.modeler;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;

/**
 * The modeler's public API: opens, saves and lists the UML models of the modeler's editing
 * domain. A model in the workspace is opened under its workspace URI, so the model editor and
 * the callers of this class share one copy of it.
 */
public final class UMLModeler {

	static {
		UML2Package.eINSTANCE.getName();
	}

	private UMLModeler() {
		super();
	}

	/**
	 * Opens the UML model at the path (a file system path or a URI), or returns it where it is
	 * open.
	 * 
	 * @param path the path of the model file
	 * @return the model, the root of the file
	 * @throws IllegalArgumentException where the file holds no UML model
	 */
	public static Model openModel(String path) {
		EObject root = ResourceUtil.getFirstRoot(ResourceUtil.load(toWorkspacePath(path)));
		if (!(root instanceof Model)) {
			throw new IllegalArgumentException(path);
		}
		return (Model) root;
	}

	/**
	 * Saves the model to its file.
	 * 
	 * @param model a model opened by the modeler
	 */
	public static void saveModel(Model model) {
		ResourceUtil.save(model.eResource());
	}

	/**
	 * Closes the model: unloads it from the editing domain, without saving.
	 * 
	 * @param model a model opened by the modeler
	 */
	public static void closeModel(Model model) {
		ResourceUtil.unload(model.eResource());
	}

	/**
	 * @return the models open in the modeler, in the order they were opened
	 */
	public static List getOpenedModels() {
		List models = new ArrayList();
		for (Iterator i = ResourceUtil.getResourceSet().getResources().iterator(); i.hasNext();) {
			Resource resource = (Resource) i.next();
			if (resource.isLoaded()) {
				EObject root = ResourceUtil.getFirstRoot(resource);
				if (root instanceof Model) {
					models.add(root);
				}
			}
		}
		return models;
	}

	/**
	 * @return the workspace URI of the path where it is the location of a workspace file, else
	 *         the path
	 */
	static String toWorkspacePath(String path) {
		if (path.indexOf(":/") > 1) { //$NON-NLS-1$
			return path;
		}
		try {
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(path));
			if (file != null) {
				return URI.createPlatformResourceURI(file.getFullPath().toString(), true).toString();
			}
		} catch (IllegalStateException e) {
			// no workspace: the file system path serves
		}
		return path;
	}
}
