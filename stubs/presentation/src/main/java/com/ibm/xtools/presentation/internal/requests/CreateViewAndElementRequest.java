// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.requests;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * A request to create an element of a type and its view.
 */
public class CreateViewAndElementRequest extends CreateViewRequest {

	/**
	 * The element to create: adapts to its type (and EClass) until created, then to the element.
	 */
	public static class ElementDescriptor implements IAdaptable {

		private final IAdaptable type;

		private Object element;

		ElementDescriptor(IAdaptable type) {
			this.type = type;
		}

		/** Records the element created. */
		public void setElement(Object element) {
			this.element = element;
		}

		public Object getAdapter(Class adapter) {
			if (adapter.isInstance(element)) {
				return element;
			}
			if (element == null && adapter == EClass.class) {
				return type.getAdapter(EClass.class);
			}
			if (adapter == EObject.class) {
				return null;
			}
			return adapter.isInstance(type) ? type : type.getAdapter(adapter);
		}
	}

	/**
	 * The view of the element to create.
	 */
	public static class ViewAndElementDescriptor extends CreateViewRequest.ViewDescriptor {

		/** Describes the view of the element. */
		public ViewAndElementDescriptor(ElementDescriptor element) {
			super(element);
		}

		/** @return the element's descriptor */
		public ElementDescriptor getElementDescriptor() {
			return (ElementDescriptor) getElementAdapter();
		}
	}

	/** Creates the request for an element of the type (an adaptable type). */
	public CreateViewAndElementRequest(Object type) {
		super(new ViewAndElementDescriptor(new ElementDescriptor((IAdaptable) type)));
	}

	/** @return the descriptor */
	public ViewAndElementDescriptor getViewAndElementDescriptor() {
		return (ViewAndElementDescriptor) getViewDescriptors().get(0);
	}
}
