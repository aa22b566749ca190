// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions;

import org.eclipse.emf.ecore.EAttribute;

/**
 * The navigation of an attribute.
 */
public class AttributeCallExp extends ModelPropertyCallExp {

	private final EAttribute referredAttribute;

	/**
	 * @param attribute the attribute navigated
	 */
	public AttributeCallExp(EAttribute attribute) {
		this.referredAttribute = attribute;
	}

	/**
	 * @return the attribute navigated
	 */
	public EAttribute getReferredAttribute() {
		return referredAttribute;
	}

	public Object accept(Visitor visitor) {
		return visitor.visitAttributeCallExp(this);
	}
}
