package com.ibm.xtools.transform.uml2.internal.condition;

import com.ibm.xtools.transform.uml2.IsElementKindCondition;

import org.eclipse.uml2.UML2Package;

/**
 * Condition that asserts this element is a UML Operation.
 */
public class IsOperationKindCondition extends IsElementKindCondition {

	/**
	 * Constructor
	 */
	public IsOperationKindCondition() {
		// Checks against the UML Operation metaclass from the UML2 package.
		super(UML2Package.eINSTANCE.getOperation());
	}
}
