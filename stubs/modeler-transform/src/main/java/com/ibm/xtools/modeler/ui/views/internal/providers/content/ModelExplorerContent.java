// Stands in for the Model Explorer's content: the opened models under their files.
package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import com.ibm.xtools.modeler.UMLModeler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The children of a workspace file that holds an opened model (the model) and of a model element
 * (its contents), as Model Explorer elements; the adapter factory that gives this content for
 * files and explorer elements.
 */
public class ModelExplorerContent implements ITreeContentProvider, IAdapterFactory {

	/**
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
	 */
	public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
		return adapterType == ITreeContentProvider.class ? adapterType.cast(this) : null;
	}

	/**
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
	 */
	public Class<?>[] getAdapterList() {
		return new Class<?>[] {ITreeContentProvider.class};
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement) {
		List children = new ArrayList();
		if (parentElement instanceof IFile) {
			String path = ((IFile) parentElement).getFullPath().toString();
			for (Iterator i = UMLModeler.getOpenedModels().iterator(); i.hasNext();) {
				EObject model = (EObject) i.next();
				if (path.equals(model.eResource().getURI().toPlatformString(true))) {
					children.add(new ModelServerElement(model, null));
				}
			}
		} else if (parentElement instanceof ModelServerElement) {
			for (Iterator i = ((ModelServerElement) parentElement).getElement().eContents().iterator(); i.hasNext();) {
				children.add(new ModelServerElement((EObject) i.next(), parentElement));
			}
		}
		return children.toArray();
	}

	/**
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		return (element instanceof ModelServerElement) ? ((ModelServerElement) element).getParentElement() : null;
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// the models are read each time
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
		// nothing held
	}
}
