package com.ibm.xtools.transform.uml2.internal.extractor;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.uml2.IsSubtypeOfKindCondition;
import com.ibm.xtools.transform.uml2.UMLSubtypeOfKindExtractor;

import org.eclipse.uml2.UML2Package;

/**
 * This is the definition for an extractor to pull out UML Generalizations.
 */
public class UMLGeneralizationExtractor extends UMLSubtypeOfKindExtractor {

	/**
	 * Default constructor
	 */
	public UMLGeneralizationExtractor() {
		super();
		setLanguageElementKind(UML2Package.eINSTANCE.getGeneralization());
		// Unlike most extractors here, this one accepts only Classifier subtypes rather than any
		// UML2 element; keep both constructors alike.
		setAcceptCondition(new IsSubtypeOfKindCondition(UML2Package.eINSTANCE.getClassifier()));
	}

	/**
	 * Constructor
	 * 
	 * @param id
	 * @param transform
	 */
	public UMLGeneralizationExtractor(String id, AbstractTransform transform) {
		super(id, transform, UML2Package.eINSTANCE.getGeneralization());
		// Must match the condition set in the default constructor.
		setAcceptCondition(new IsSubtypeOfKindCondition(UML2Package.eINSTANCE.getClassifier()));
	}
}
