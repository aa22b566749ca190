package com.ibm.xtools.transform.uml2.internal.extractor;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.uml2.UMLSubtypeOfKindExtractor;
import com.ibm.xtools.transform.uml2.internal.condition.IsUML2ElementCondition;

import org.eclipse.uml2.UML2Package;

/**
 * This is the default extractor for UML Attribute source elements.
 */
public class UMLAttributeExtractor extends UMLSubtypeOfKindExtractor {

	/**
	 * Default constructor
	 */
	public UMLAttributeExtractor() {
		super();
		// Uses Property, the same kind UMLPropertyExtractor sets; the default constructor must set
		// it here.
		setLanguageElementKind(UML2Package.eINSTANCE.getProperty());
		setAcceptCondition(new IsUML2ElementCondition());
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 * @param transform
	 */
	public UMLAttributeExtractor(String id, AbstractTransform transform) {
		// Passes the kind to the superclass; the accept condition must still be set separately.
		super(id, transform, UML2Package.eINSTANCE.getProperty());
		setAcceptCondition(new IsUML2ElementCondition());
	}
}
