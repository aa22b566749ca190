package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.UMLModeler;
import com.ibm.xtools.modeler.ui.views.internal.ModelExplorerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The content of the Model Explorer: the open projects of the workspace, their folders (not the
 * hidden ones) and UML model files; a model file opens (loads) when it is expanded, and shows its root and the
 * elements each element owns.
 */
public class ModelExplorerContentProvider
		implements ITreeContentProvider {

	/** The extensions of the UML model files. */
	public static final String[] MODEL_EXTENSIONS = {"emx", "epx"}; //$NON-NLS-1$ //$NON-NLS-2$

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof IWorkspaceRoot) {
			List projects = new ArrayList();
			IProject[] all = ((IWorkspaceRoot) inputElement).getProjects();
			for (int i = 0; i < all.length; i++) {
				if (all[i].isOpen())
					projects.add(all[i]);
			}
			return projects.toArray();
		}
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement) {
		List children = new ArrayList();
		if (parentElement instanceof IContainer) {
			try {
				IResource[] members = ((IContainer) parentElement).members();
				for (int i = 0; i < members.length; i++) {
					if (members[i].getName().startsWith(".")) //$NON-NLS-1$
						continue;
					if (members[i] instanceof IContainer || isModelFile(members[i]))
						children.add(members[i]);
				}
			} catch (CoreException e) {
				log(e.getStatus());
			}
		} else if (parentElement instanceof IFile) {
			Resource resource = load((IFile) parentElement);
			// a file whose load failed (one cut off, say) shows no model, as the editor opens none
			if (resource != null && resource.getErrors().isEmpty()) {
				for (Iterator i = resource.getContents().iterator(); i.hasNext();)
					children.add(new ModelServerElement((EObject) i.next(), parentElement));
			}
		} else if (parentElement instanceof ModelServerElement) {
			for (Iterator i = ((ModelServerElement) parentElement).getElement().eContents().iterator(); i.hasNext();) {
				EObject child = (EObject) i.next();
				if (!(child instanceof EAnnotation))
					children.add(new ModelServerElement(child, parentElement));
			}
		}
		return children.toArray();
	}

	public Object getParent(Object element) {
		if (element instanceof IResource)
			return ((IResource) element).getParent();
		if (element instanceof ModelServerElement)
			return ((ModelServerElement) element).getParent();
		return null;
	}

	public boolean hasChildren(Object element) {
		if (element instanceof IContainer || element instanceof IFile)
			return true;
		return getChildren(element).length > 0;
	}

	public void dispose() {
		// nothing kept
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// the input is the workspace root
	}

	/**
	 * @return whether the resource is a UML model file
	 */
	public static boolean isModelFile(Object resource) {
		if (!(resource instanceof IFile))
			return false;
		String extension = ((IFile) resource).getFileExtension();
		for (int i = 0; i < MODEL_EXTENSIONS.length; i++) {
			if (MODEL_EXTENSIONS[i].equals(extension))
				return true;
		}
		return false;
	}

	/**
	 * Opens the model of the file in the modeler's editing domain.
	 * 
	 * @return its resource, or null where it does not load
	 */
	public static Resource load(IFile file) {
		String uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true).toString();
		try {
			if ("emx".equals(file.getFileExtension())) //$NON-NLS-1$
				return UMLModeler.openModel(uri).eResource();
			return ResourceUtil.load(uri);
		} catch (RuntimeException e) {
			log(new Status(IStatus.ERROR, ModelExplorerView.PLUGIN_ID, String.valueOf(e.getMessage()), e));
			return ResourceUtil.findResource(uri);
		}
	}

	private static void log(IStatus status) {
		ILog.of(ModelExplorerContentProvider.class).log(status);
	}
}
