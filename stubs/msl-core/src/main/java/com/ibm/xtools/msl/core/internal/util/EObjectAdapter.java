// Stands in for the host's model services layer core EObject adapter.
package com.ibm.xtools.msl.core.internal.util;

import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.msl.core.internal.services.parser.NameParser;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/**
 * Makes a model element adaptable: it adapts to the element's own types, and to the parser of
 * its name.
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
	 * @return the element where it is an instance of the type, its name parser, else null
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == IParser.class) {
			return NameParser.INSTANCE;
		}
		return adapter.isInstance(element) ? element : null;
	}
}
