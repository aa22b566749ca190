package com.ibm.xtools.transform.uml2.internal.condition;

import com.ibm.xtools.transform.uml2.IsElementKindCondition;

import org.eclipse.uml2.UML2Package;

/**
 * Condition that asserts this element is a UML Model.
 */
public class IsModelKindCondition extends IsElementKindCondition {

	/**
	 * Constructor
	 */
	public IsModelKindCondition() {
		// Checks against the UML Model metaclass from the UML2 package.
		super(UML2Package.eINSTANCE.getModel());
	}
}
