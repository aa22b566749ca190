// Stands in for the host explorer framework's tree content provider over viewer elements.
package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The content of an explorer tree: the explorer's content provider, and the lookup of the
 * viewer elements that stand for given objects.
 */
public class TreeContentProviderAdapter implements ITreeContentProvider {

	private final ITreeContentProvider content;

	private Object input;

	/**
	 * Creates the adapter over the explorer's content.
	 */
	public TreeContentProviderAdapter(ITreeContentProvider content) {
		this.content = content;
	}

	/**
	 * Finds the viewer elements that stand for the objects, searching the tree from its top.
	 * 
	 * @param objects the objects shown in the tree
	 * @param expand whether to search below the elements shown at the top
	 * @return the viewer elements found, in the order of the objects
	 */
	public IViewerElement[] getCorrespondingViewerElements(Object[] objects, boolean expand) {
		List found = new ArrayList();
		for (int i = 0; i < objects.length; i++) {
			IViewerElement element = find(getElements(input), objects[i], expand);
			if (element != null) {
				found.add(element);
			}
		}
		return (IViewerElement[]) found.toArray(new IViewerElement[found.size()]);
	}

	private IViewerElement find(Object[] elements, Object object, boolean expand) {
		for (int i = 0; i < elements.length; i++) {
			if (elements[i] instanceof IViewerElement && object != null
					&& object.equals(((IViewerElement) elements[i]).getElement())) {
				return (IViewerElement) elements[i];
			}
		}
		if (expand) {
			for (int i = 0; i < elements.length; i++) {
				IViewerElement element = find(getChildren(elements[i]), object, true);
				if (element != null) {
					return element;
				}
			}
		}
		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		return content.getElements(inputElement);
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement) {
		return content.getChildren(parentElement);
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object element) {
		return content.getParent(element);
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		return content.hasChildren(element);
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		input = newInput;
		content.inputChanged(viewer, oldInput, newInput);
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
		content.dispose();
	}
}
