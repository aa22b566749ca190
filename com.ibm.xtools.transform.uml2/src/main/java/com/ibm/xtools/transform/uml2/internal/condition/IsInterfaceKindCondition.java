package com.ibm.xtools.transform.uml2.internal.condition;

import com.ibm.xtools.transform.uml2.IsElementKindCondition;

import org.eclipse.uml2.UML2Package;

/**
 * Condition that asserts this element is a UML Interface.
 */
public class IsInterfaceKindCondition extends IsElementKindCondition {

	/**
	 * Constructor
	 */
	public IsInterfaceKindCondition() {
		// Checks against the UML Interface metaclass from the UML2 package.
		super(UML2Package.eINSTANCE.getInterface());
	}

}
