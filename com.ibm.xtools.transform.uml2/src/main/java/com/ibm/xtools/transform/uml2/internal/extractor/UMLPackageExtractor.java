package com.ibm.xtools.transform.uml2.internal.extractor;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.uml2.UMLSubtypeOfKindExtractor;
import com.ibm.xtools.transform.uml2.internal.condition.IsUML2ElementCondition;

import org.eclipse.uml2.UML2Package;

/**
 * This is the default extractor for UML Package source elements.
 */
public class UMLPackageExtractor extends UMLSubtypeOfKindExtractor {

	/**
	 * Default constructor
	 */
	public UMLPackageExtractor() {
		super();
		// The default constructor has no kind argument, so the Package kind is set here.
		setLanguageElementKind(UML2Package.eINSTANCE.getPackage());
		// Any UML2 element is accepted; both constructors install the same condition.
		setAcceptCondition(new IsUML2ElementCondition());
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 * @param transform
	 */
	public UMLPackageExtractor(String id, AbstractTransform transform) {
		super(id, transform, UML2Package.eINSTANCE.getPackage());
		setAcceptCondition(new IsUML2ElementCondition());
	}
}
