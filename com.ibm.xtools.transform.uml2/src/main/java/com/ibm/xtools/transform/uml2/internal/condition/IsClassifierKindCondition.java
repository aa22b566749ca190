package com.ibm.xtools.transform.uml2.internal.condition;

import com.ibm.xtools.transform.uml2.IsElementKindCondition;

import org.eclipse.uml2.UML2Package;

/**
 * Condition that asserts this element is a UML Classifier.
 */
public class IsClassifierKindCondition extends IsElementKindCondition {

	/**
	 * Constructor
	 */
	public IsClassifierKindCondition() {
		// Checks against the UML Classifier metaclass from the UML2 package.
		super(UML2Package.eINSTANCE.getClassifier());
	}

}
