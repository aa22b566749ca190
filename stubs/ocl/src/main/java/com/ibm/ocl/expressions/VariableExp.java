// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions;

/**
 * A reference to a variable.
 */
public class VariableExp extends OclExpression {

	private final VariableDeclaration referredVariable;

	/**
	 * @param variable the variable referred to
	 */
	public VariableExp(VariableDeclaration variable) {
		this.referredVariable = variable;
		setType(variable.getType());
	}

	/**
	 * @return the variable referred to
	 */
	public VariableDeclaration getReferredVariable() {
		return referredVariable;
	}

	public Object accept(Visitor visitor) {
		return visitor.visitVariableExp(this);
	}
}
