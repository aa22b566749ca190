/*
 * Sets up an extractor for the UML Implementation metaclass; one constructor sets the kind by
 * setter, the other passes it to the superclass, and both set the same accept condition.
 */
package com.ibm.xtools.transform.uml2.internal.extractor;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.UMLSubtypeOfKindExtractor;

import org.eclipse.uml2.UML2Package;

/**
 * This is the default extractor for UML Implementation source elements.
 */
public class UMLImplementationExtractor extends UMLSubtypeOfKindExtractor {

	/**
	 * Default constructor
	 */
	public UMLImplementationExtractor() {
		super();
		setLanguageElementKind(UML2Package.eINSTANCE.getImplementation());
		// The accept condition is tied to the Class metaclass, not to any UML2 element.
		setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getClass_()));
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 * @param transform
	 */
	public UMLImplementationExtractor(String id, AbstractTransform transform) {
		super(id, transform, UML2Package.eINSTANCE.getImplementation());
		setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getClass_()));
	}
}
