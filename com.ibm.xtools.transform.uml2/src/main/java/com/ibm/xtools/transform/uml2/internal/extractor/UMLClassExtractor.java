package com.ibm.xtools.transform.uml2.internal.extractor;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.uml2.UMLSubtypeOfKindExtractor;
import com.ibm.xtools.transform.uml2.internal.condition.IsUML2ElementCondition;

import org.eclipse.uml2.UML2Package;

/**
 * This is the default extractor for UML Class source elements.
 */
public class UMLClassExtractor extends UMLSubtypeOfKindExtractor {

	/**
	 * Default constructor
	 */
	public UMLClassExtractor() {
		super();
		// The default constructor has no kind argument, so the Class kind is set here.
		setLanguageElementKind(UML2Package.eINSTANCE.getClass_());
		// Any UML2 element is accepted; both constructors install the same condition.
		setAcceptCondition(new IsUML2ElementCondition());
	}

	/**
	 * constructor
	 * 
	 * @param id
	 * @param transform
	 */
	public UMLClassExtractor(String id, AbstractTransform transform) {
		super(id, transform, UML2Package.eINSTANCE.getClass_());
		setAcceptCondition(new IsUML2ElementCondition());
	}
}
