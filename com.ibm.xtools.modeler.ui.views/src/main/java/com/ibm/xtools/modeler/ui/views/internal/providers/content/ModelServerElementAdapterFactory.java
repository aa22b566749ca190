package com.ibm.xtools.modeler.ui.views.internal.providers.content;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapts the Model Explorer's nodes to the types of their model elements, so that the object
 * contributions declared on UML element types apply to them.
 */
public class ModelServerElementAdapterFactory
		implements IAdapterFactory {

	public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
		Object adapter = adaptableObject instanceof ModelServerElement
			? ((ModelServerElement) adaptableObject).getAdapter(adapterType) : null;
		return adapterType.isInstance(adapter) ? adapterType.cast(adapter) : null;
	}

	public Class<?>[] getAdapterList() {
		return new Class[] {EObject.class};
	}
}
