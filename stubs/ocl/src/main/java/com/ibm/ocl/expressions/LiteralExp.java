// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions;

/**
 * A literal of a primitive type: an Integer, a Double, a String, a Boolean or null.
 */
public class LiteralExp extends OclExpression {

	private final Object value;

	/**
	 * @param value the value that the literal stands for
	 */
	public LiteralExp(Object value) {
		this.value = value;
	}

	/**
	 * @return the value that the literal stands for
	 */
	public Object getValue() {
		return value;
	}

	public Object accept(Visitor visitor) {
		return visitor.visitLiteralExp(this);
	}
}
