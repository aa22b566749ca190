// Stands in for the host's UML core element type interface.
package com.ibm.xtools.uml.core.internal.util;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;

/**
 * A kind of UML element: a metaclass, possibly refined by a keyword.
 */
public interface IUMLType extends IAdaptable {

	/**
	 * @return the unique name of the kind
	 */
	String getName();

	/**
	 * @return the name shown for the kind
	 */
	String getDisplayName();

	/**
	 * @return the name of the metaclass
	 */
	String getEClassName();

	/**
	 * @return the metaclass
	 */
	EClass getEClass();

	/**
	 * @return the type itself, or its metaclass for EClass
	 */
	default Object getAdapter(Class adapter) {
		if (adapter == EClass.class) {
			return getEClass();
		}
		return adapter.isInstance(this) ? this : null;
	}
}
