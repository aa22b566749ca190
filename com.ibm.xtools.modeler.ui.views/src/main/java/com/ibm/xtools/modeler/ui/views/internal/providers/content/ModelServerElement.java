package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;

/**
 * A model element as a node of the Model Explorer. It adapts to the element's own types, and to
 * whatever the element adapts to (its property source, action filter, ...), so object
 * contributions, action filters and the Properties view work on the Explorer's selection.
 */
public class ModelServerElement
		implements IAdaptable {

	private final EObject element;

	private final Object parent;

	/**
	 * Creates the node of the element under its parent node (a model file or another node).
	 */
	public ModelServerElement(EObject element, Object parent) {
		this.element = element;
		this.parent = parent;
	}

	/**
	 * @return the model element
	 */
	public EObject getElement() {
		return element;
	}

	/**
	 * @return the parent node: the model file or the node of the owner
	 */
	public Object getParent() {
		return parent;
	}

	public Object getAdapter(Class adapter) {
		if (adapter.isInstance(element)) {
			return element;
		}
		return Platform.getAdapterManager().getAdapter(element, adapter);
	}

	public boolean equals(Object obj) {
		return obj instanceof ModelServerElement && ((ModelServerElement) obj).element == element;
	}

	public int hashCode() {
		return element.hashCode();
	}
}
