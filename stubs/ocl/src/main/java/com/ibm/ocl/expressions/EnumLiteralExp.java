// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions;

import org.eclipse.emf.ecore.EEnumLiteral;

/**
 * A reference to an enumeration literal, as in Kind::red.
 */
public class EnumLiteralExp extends OclExpression {

	private final EEnumLiteral referredEnumLiteral;

	/**
	 * @param literal the literal referred to
	 */
	public EnumLiteralExp(EEnumLiteral literal) {
		this.referredEnumLiteral = literal;
	}

	/**
	 * @return the literal referred to
	 */
	public EEnumLiteral getReferredEnumLiteral() {
		return referredEnumLiteral;
	}

	public Object accept(Visitor visitor) {
		return visitor.visitEnumLiteralExp(this);
	}
}
