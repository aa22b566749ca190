// Stands in for the host's explorer provider factory: the workspace's projects, folders and models, and the models' elements and diagrams, as viewer elements.
package com.ibm.xtools.common.ui.internal.views.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.viewers.explorer.IExplorerTreeContentProvider;
import com.ibm.xtools.common.ui.internal.views.providers.ContainerViewerElement;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * Makes the content providers of explorer trees: below the root, the open projects, their
 * folders and model files (<code>.emx</code>), each model's root elements as the model services
 * layer loads them, and each element's contained elements and diagrams (the contents of its
 * annotations).
 */
public final class ExplorerProviderFactory {

	private static final String MODEL_EXTENSION = "emx"; //$NON-NLS-1$

	private ExplorerProviderFactory() {
		// static only
	}

	/**
	 * @param viewer the tree
	 * @param viewerId the id of the tree
	 * @param root the root element, the tree's input
	 * @return the content provider
	 */
	public static IExplorerTreeContentProvider makeTreeContentProvider(TreeViewer viewer, String viewerId, IViewerElement root) {
		return new WorkspaceContentProvider();
	}

	/**
	 * A model element in an explorer tree.
	 */
	static class EObjectViewerElement implements IViewerElement {

		private final EObject element;

		private final Object parent;

		EObjectViewerElement(EObject element, Object parent) {
			this.element = element;
			this.parent = parent;
		}

		public Object getElement() {
			return element;
		}

		public Object getParentElement() {
			return parent;
		}

		public <T> T getAdapter(Class<T> adapter) {
			if (adapter.isInstance(element))
				return adapter.cast(element);
			return Platform.getAdapterManager().getAdapter(element, adapter);
		}

		public boolean equals(Object obj) {
			return obj instanceof EObjectViewerElement && ((EObjectViewerElement) obj).element == element;
		}

		public int hashCode() {
			return element.hashCode();
		}
	}

	static class WorkspaceContentProvider implements IExplorerTreeContentProvider {

		private Object input;

		public Object[] getElements(Object inputElement) {
			return getChildren(inputElement);
		}

		public Object[] getChildren(Object parent) {
			List result = new ArrayList();
			Object element = parent instanceof IViewerElement ? ((IViewerElement) parent).getElement() : null;
			try {
				if (element == null) {
					IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
					for (int i = 0; i < projects.length; i++)
						if (projects[i].isOpen())
							result.add(new ContainerViewerElement(projects[i], parent));
				} else if (element instanceof IContainer) {
					IResource[] members = ((IContainer) element).members();
					for (int i = 0; i < members.length; i++)
						if (members[i] instanceof IContainer || MODEL_EXTENSION.equals(members[i].getFileExtension()))
							result.add(new ContainerViewerElement(members[i], parent));
				} else if (element instanceof IFile) {
					Resource resource = null;
					try {
						resource = ResourceUtil.load(org.eclipse.emf.common.util.URI.createPlatformResourceURI(((IFile) element).getFullPath().toString(), true).toString());
					} catch (RuntimeException e) {
						// a model that cannot be read has no children
					}
					if (resource != null)
						for (Iterator i = resource.getContents().iterator(); i.hasNext();)
							result.add(new EObjectViewerElement((EObject) i.next(), parent));
				} else if (element instanceof EObject) {
					for (Iterator i = ((EObject) element).eContents().iterator(); i.hasNext();) {
						EObject child = (EObject) i.next();
						if (child instanceof EAnnotation) {
							for (Iterator j = ((EAnnotation) child).getContents().iterator(); j.hasNext();)
								result.add(new EObjectViewerElement((EObject) j.next(), parent));
						} else
							result.add(new EObjectViewerElement(child, parent));
					}
				}
			} catch (CoreException e) {
				// an unreadable folder has no children
			}
			return result.toArray();
		}

		public Object getParent(Object element) {
			return element instanceof IViewerElement ? ((IViewerElement) element).getParentElement() : null;
		}

		public boolean hasChildren(Object element) {
			return getChildren(element).length > 0;
		}

		public IViewerElement[] getCorrespondingViewerElements(Object[] objects, boolean expand) {
			List found = new ArrayList();
			for (int i = 0; i < objects.length; i++) {
				IViewerElement element = find(getElements(input), objects[i], expand);
				if (element != null)
					found.add(element);
			}
			return (IViewerElement[]) found.toArray(new IViewerElement[found.size()]);
		}

		private IViewerElement find(Object[] elements, Object object, boolean expand) {
			for (int i = 0; i < elements.length; i++)
				if (object != null && object.equals(((IViewerElement) elements[i]).getElement()))
					return (IViewerElement) elements[i];
			if (expand)
				for (int i = 0; i < elements.length; i++) {
					IViewerElement element = find(getChildren(elements[i]), object, true);
					if (element != null)
						return element;
				}
			return null;
		}

		public void dispose() {
			// nothing held
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			input = newInput;
		}
	}
}
