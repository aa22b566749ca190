// Stands in for the host explorer framework's label provider over viewer elements.
package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * The labels of an explorer tree: a resource by its name, a model element (or what adapts to one)
 * by its name and metaclass.
 */
public class LabelProviderAdapter extends LabelProvider {

	/**
	 * Creates the label provider.
	 */
	public LabelProviderAdapter() {
		super();
	}

	/**
	 * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		Object object = (element instanceof IViewerElement) ? ((IViewerElement) element).getElement() : element;
		Object eObjectAdapter = Adapters.adapt(object, EObject.class);
		if (eObjectAdapter != null) {
			object = eObjectAdapter;
		}
		if (object instanceof IResource) {
			return ((IResource) object).getName();
		}
		if (object instanceof EObject) {
			EObject eObject = (EObject) object;
			EStructuralFeature nameFeature = eObject.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
			Object name = (nameFeature == null) ? null : eObject.eGet(nameFeature);
			return (name == null) ? eObject.eClass().getName() : name + " : " + eObject.eClass().getName(); //$NON-NLS-1$
		}
		return super.getText(object);
	}
}
