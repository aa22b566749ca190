package com.ibm.xtools.transform.uml2.internal.extractor;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.uml2.UMLSubtypeOfKindExtractor;
import com.ibm.xtools.transform.uml2.internal.condition.IsUML2ElementCondition;

import org.eclipse.uml2.UML2Package;

/**
 * This is the definition for an extractor to pull out UML EnumerationLiterals.
 */
public class UMLEnumerationLiteralExtractor extends UMLSubtypeOfKindExtractor {

	/**
	 * Default constructor
	 */
	public UMLEnumerationLiteralExtractor() {
		super();
		// The default constructor has no kind argument, so the EnumerationLiteral kind is set
		// here.
		setLanguageElementKind(UML2Package.eINSTANCE.getEnumerationLiteral());
		// Any UML2 element is accepted; both constructors install the same condition.
		setAcceptCondition(new IsUML2ElementCondition());
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 * @param transform
	 */
	public UMLEnumerationLiteralExtractor(String id, AbstractTransform transform) {
		super(id, transform, UML2Package.eINSTANCE.getEnumerationLiteral());
		setAcceptCondition(new IsUML2ElementCondition());
	}
}
