package com.ibm.xtools.transform.uml2.internal.extractor;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.uml2.UMLSubtypeOfKindExtractor;
import com.ibm.xtools.transform.uml2.internal.condition.IsUML2ElementCondition;

import org.eclipse.uml2.UML2Package;

/**
 * This is the default extractor for UML Enumeration source elements.
 */
public class UMLEnumerationExtractor extends UMLSubtypeOfKindExtractor {

	/**
	 * Default constructor
	 */
	public UMLEnumerationExtractor() {
		super();
		// The default constructor has no kind argument, so the Enumeration kind is set here.
		setLanguageElementKind(UML2Package.eINSTANCE.getEnumeration());
		// Any UML2 element is accepted; both constructors install the same condition.
		setAcceptCondition(new IsUML2ElementCondition());
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 * @param transform
	 */
	public UMLEnumerationExtractor(String id, AbstractTransform transform) {
		super(id, transform, UML2Package.eINSTANCE.getEnumeration());
		setAcceptCondition(new IsUML2ElementCondition());
	}
}
