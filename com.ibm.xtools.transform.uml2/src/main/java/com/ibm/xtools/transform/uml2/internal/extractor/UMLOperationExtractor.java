/*
 * Sets up an extractor for the UML Operation metaclass whose accept condition holds for any UML2
 * Element; the constructors differ only in whether the kind is set by setter or passed with id and
 * transform to the superclass.
 */
package com.ibm.xtools.transform.uml2.internal.extractor;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.uml2.UMLSubtypeOfKindExtractor;
import com.ibm.xtools.transform.uml2.internal.condition.IsUML2ElementCondition;

import org.eclipse.uml2.UML2Package;

/**
 * This is the default extractor for UML Operations.
 */
public class UMLOperationExtractor extends UMLSubtypeOfKindExtractor {

	/**
	 * Default constructor
	 */
	public UMLOperationExtractor() {
		super();
		setLanguageElementKind(UML2Package.eINSTANCE.getOperation());
		setAcceptCondition(new IsUML2ElementCondition());
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 * @param transform
	 */
	public UMLOperationExtractor(String id, AbstractTransform transform) {
		super(id, transform, UML2Package.eINSTANCE.getOperation());
		setAcceptCondition(new IsUML2ElementCondition());
	}
}
