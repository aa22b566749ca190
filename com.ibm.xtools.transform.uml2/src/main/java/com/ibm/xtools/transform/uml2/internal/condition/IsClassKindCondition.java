package com.ibm.xtools.transform.uml2.internal.condition;

import com.ibm.xtools.transform.uml2.IsElementKindCondition;

import org.eclipse.uml2.UML2Package;

/**
 * Condition that asserts this element is a UML Class.
 */
public class IsClassKindCondition extends IsElementKindCondition {

	/**
	 * Constructor
	 */
	public IsClassKindCondition() {
		// Checks against the UML Class metaclass from the UML2 package.
		super(UML2Package.eINSTANCE.getClass_());
	}

}
