// Stands in for the host's UML core element type interface.
package com.ibm.xtools.uml.core.internal.util;

import org.eclipse.emf.ecore.EClass;

/**
 * A kind of UML element: a metaclass, possibly refined by a keyword.
 */
public interface IUMLType {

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
}
