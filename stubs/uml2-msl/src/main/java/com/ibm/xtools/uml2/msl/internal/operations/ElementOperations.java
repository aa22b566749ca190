// Stands in for the host's UML2 model services layer element operations.
package com.ibm.xtools.uml2.msl.internal.operations;

import org.eclipse.uml2.Element;

/**
 * Operations on UML elements.
 */
public final class ElementOperations {

	private ElementOperations() {
		super();
	}

	/**
	 * @param element the element
	 * @param stereotypeName the qualified name of a stereotype
	 * @return whether that stereotype is applied to the element
	 */
	public static boolean isStereotypedAs(Element element, String stereotypeName) {
		return element.getAppliedStereotype(stereotypeName) != null;
	}
}
