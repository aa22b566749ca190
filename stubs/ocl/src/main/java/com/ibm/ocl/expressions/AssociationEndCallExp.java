// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions;

import org.eclipse.emf.ecore.EReference;

/**
 * The navigation of a reference (an association end).
 */
public class AssociationEndCallExp extends ModelPropertyCallExp {

	private final EReference referredAssociationEnd;

	/**
	 * @param reference the reference navigated
	 */
	public AssociationEndCallExp(EReference reference) {
		this.referredAssociationEnd = reference;
	}

	/**
	 * @return the reference navigated
	 */
	public EReference getReferredAssociationEnd() {
		return referredAssociationEnd;
	}

	public Object accept(Visitor visitor) {
		return visitor.visitAssociationEndCallExp(this);
	}
}
