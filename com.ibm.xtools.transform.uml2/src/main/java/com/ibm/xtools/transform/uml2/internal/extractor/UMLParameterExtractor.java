/*
 * Sets up an extractor for the UML Parameter metaclass; one constructor sets the kind by setter,
 * the other passes it to the superclass, and both set the same accept condition.
 */
package com.ibm.xtools.transform.uml2.internal.extractor;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.UMLSubtypeOfKindExtractor;

import org.eclipse.uml2.UML2Package;

/**
 * This is the default extractor for UML Parameter source elements.
 */
public class UMLParameterExtractor extends UMLSubtypeOfKindExtractor {

	/**
	 * Default constructor
	 */
	public UMLParameterExtractor() {
		super();
		setLanguageElementKind(UML2Package.eINSTANCE.getParameter());
		// The accept condition is built on the Operation metaclass instead of any UML2 element.
		setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getOperation()));
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 * @param transform
	 */
	public UMLParameterExtractor(String id, AbstractTransform transform) {
		super(id, transform, UML2Package.eINSTANCE.getParameter());
		setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getOperation()));
	}
}
