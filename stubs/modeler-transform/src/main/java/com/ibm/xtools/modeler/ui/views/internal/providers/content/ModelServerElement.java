// Stands in for the Model Explorer's element of a model, until the modeler's explorer is merged.
package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;

import org.eclipse.emf.ecore.EObject;

/**
 * A model element as the Model Explorer shows it.
 */
public class ModelServerElement implements IViewerElement {

	private final EObject element;

	private final Object parent;

	/**
	 * Creates the explorer's element of a model element.
	 * 
	 * @param element the model element
	 * @param parent the explorer element it is shown under
	 */
	public ModelServerElement(EObject element, Object parent) {
		this.element = element;
		this.parent = parent;
	}

	/**
	 * @return the model element shown
	 */
	public EObject getElement() {
		return element;
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IViewerElement#getParentElement()
	 */
	public Object getParentElement() {
		return parent;
	}

	/**
	 * Elements of the same model element are equal.
	 */
	public boolean equals(Object obj) {
		return obj instanceof ModelServerElement && element == ((ModelServerElement) obj).element;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return element.hashCode();
	}
}
