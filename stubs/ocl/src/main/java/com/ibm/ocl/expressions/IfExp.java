// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions;

/**
 * if condition then thenExpression else elseExpression endif.
 */
public class IfExp extends OclExpression {

	private final OclExpression condition;

	private final OclExpression thenExpression;

	private final OclExpression elseExpression;

	/**
	 * @param condition the condition
	 * @param thenExpression the value where it holds
	 * @param elseExpression the value where it does not
	 */
	public IfExp(OclExpression condition, OclExpression thenExpression, OclExpression elseExpression) {
		this.condition = condition;
		this.thenExpression = thenExpression;
		this.elseExpression = elseExpression;
	}

	/** @return the condition */
	public OclExpression getCondition() {
		return condition;
	}

	/** @return the value where the condition holds */
	public OclExpression getThenExpression() {
		return thenExpression;
	}

	/** @return the value where the condition does not hold */
	public OclExpression getElseExpression() {
		return elseExpression;
	}

	public Object accept(Visitor visitor) {
		return visitor.visitIfExp(this);
	}
}
