// Stands in for the host's model services layer core EObject adapter.
package com.ibm.xtools.msl.core.internal.util;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/**
 * Makes a model element adaptable: it adapts to the element's own types.
 */
public class EObjectAdapter implements IAdaptable {

	private final EObject element;

	/**
	 * Wraps the element.
	 */
	public EObjectAdapter(EObject element) {
		this.element = element;
	}

	/**
	 * @return the element where it is an instance of the type, else null
	 */
	public Object getAdapter(Class adapter) {
		return adapter.isInstance(element) ? element : null;
	}
}
