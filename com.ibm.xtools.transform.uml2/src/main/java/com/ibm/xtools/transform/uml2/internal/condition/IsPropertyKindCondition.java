package com.ibm.xtools.transform.uml2.internal.condition;

import com.ibm.xtools.transform.uml2.IsElementKindCondition;

import org.eclipse.uml2.UML2Package;

/**
 * Conditions that asserts the language element is a UML Property.
 */
public class IsPropertyKindCondition extends IsElementKindCondition {

	/**
	 * Constructor
	 */
	public IsPropertyKindCondition() {
		// Checks against the Property metaclass, the same one IsAttributeKindCondition uses.
		super(UML2Package.eINSTANCE.getProperty());
	}
}
