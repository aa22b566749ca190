package com.ibm.xtools.transform.uml2.internal.condition;

import com.ibm.xtools.transform.uml2.IsElementKindCondition;

import org.eclipse.uml2.UML2Package;

/**
 * Condition that asserts this element is a UML Package.
 */
public class IsPackageKindCondition extends IsElementKindCondition {

	/**
	 * Constructor
	 */
	public IsPackageKindCondition() {
		// Checks against the UML Package metaclass from the UML2 package.
		super(UML2Package.eINSTANCE.getPackage());
	}
}
