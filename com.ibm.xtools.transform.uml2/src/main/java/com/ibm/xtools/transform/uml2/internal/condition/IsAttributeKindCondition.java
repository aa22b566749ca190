package com.ibm.xtools.transform.uml2.internal.condition;

import com.ibm.xtools.transform.uml2.IsElementKindCondition;

import org.eclipse.uml2.UML2Package;

/**
 * Condition this LE is a UML Property.
 */
public class IsAttributeKindCondition extends IsElementKindCondition {
	
	/**
	 * Constructor
	 */
	public IsAttributeKindCondition() {
		// Uses the Property metaclass, the same one IsPropertyKindCondition checks for.
		super(UML2Package.eINSTANCE.getProperty());
	}
}
