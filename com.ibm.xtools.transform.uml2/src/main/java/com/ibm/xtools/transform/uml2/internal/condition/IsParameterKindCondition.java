package com.ibm.xtools.transform.uml2.internal.condition;

import com.ibm.xtools.transform.uml2.IsElementKindCondition;

import org.eclipse.uml2.UML2Package;

/**
 * Conditions that asserts the language element is a UML Parameter.
 */
public class IsParameterKindCondition extends IsElementKindCondition {

	/**
	 * Constructor
	 */
	public IsParameterKindCondition() {
		// Checks against the UML Parameter metaclass from the UML2 package.
		super(UML2Package.eINSTANCE.getParameter());
	}
}
