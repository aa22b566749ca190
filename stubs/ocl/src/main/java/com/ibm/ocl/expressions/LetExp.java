// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions;

/**
 * let variable = value in expression.
 */
public class LetExp extends OclExpression {

	private final VariableDeclaration variable;

	private OclExpression in;

	/**
	 * @param variable the variable declared, with its init expression
	 */
	public LetExp(VariableDeclaration variable) {
		this.variable = variable;
	}

	/** @return the variable declared */
	public VariableDeclaration getVariable() {
		return variable;
	}

	/** @return the expression in which the variable is defined */
	public OclExpression getIn() {
		return in;
	}

	/** @param in the expression in which the variable is defined */
	public void setIn(OclExpression in) {
		this.in = in;
	}

	public Object accept(Visitor visitor) {
		return visitor.visitLetExp(this);
	}
}
