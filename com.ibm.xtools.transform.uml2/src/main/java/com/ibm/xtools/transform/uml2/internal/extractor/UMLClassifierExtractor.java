package com.ibm.xtools.transform.uml2.internal.extractor;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.uml2.UMLSubtypeOfKindExtractor;
import com.ibm.xtools.transform.uml2.internal.condition.IsUML2ElementCondition;

import org.eclipse.uml2.UML2Package;

/**
 * This is the default extractor for UML Classifier source elements.
 */
public class UMLClassifierExtractor extends UMLSubtypeOfKindExtractor {

	/**
	 * Default constructor
	 */
	public UMLClassifierExtractor() {
		super();
		// The default constructor has no kind argument, so the Classifier kind is set here.
		setLanguageElementKind(UML2Package.eINSTANCE.getClassifier());
		// Any UML2 element is accepted; both constructors install the same condition.
		setAcceptCondition(new IsUML2ElementCondition());
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 * @param transform
	 */
	public UMLClassifierExtractor(String id, AbstractTransform transform) {
		super(id, transform, UML2Package.eINSTANCE.getClassifier());
		setAcceptCondition(new IsUML2ElementCondition());
	}

}
