package com.ibm.xtools.patterns.content.gof.framework.jdom;

import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;

import org.eclipse.uml2.NamedElement;

/**
 * Parameter wrapper for UML named elements. Specialization used to handle the
 * special interpretation of UML named element as a direct unstructured
 * substitution into the emitted Java code.
 *
 */

class BaseUmlNamedElementParameterWrapper
		extends AbstractParameterWrapper {

	/**
	 * Builds just the wrapper class for the purposes of parameter passing.
	 * 
	 * @param namedElement the UML named element to wrap
	 */
	BaseUmlNamedElementParameterWrapper(NamedElement namedElement) {
		// The element is stored by the superclass; the casts below rely on this constructor
		// accepting only NamedElement.
		super(namedElement);
	}

	/**
	 * Helper method to return the name of a UML NamedElement
	 * 
	 * @return String containing the name of the element
	 */
	public String getJavaSideType() {
		// The element's name is used as the Java type text directly, with no qualification or
		// import.
		return ((NamedElement)theElement).getName();
	}

	/**
	 * Return the UML NamedElement represented by this wrapper.
	 * 
	 * @return NamedElement the UML NamedElement represented by this wrapper.
	 */
	public NamedElement getUmlNamedElement() {
		return (NamedElement)theElement;
	}

	/**
	 * Helper method to construct a simple variable name based on the
	 * parameter being wrapped.
	 * 
	 * @return the name to use as a variable
	 */
	public String constructJavaSideVariableName() {
		// The variable name comes from the model query on the element, not from the Java type
		// name.
		return QueryModel.getVariableName((NamedElement)theElement);
	}
}
