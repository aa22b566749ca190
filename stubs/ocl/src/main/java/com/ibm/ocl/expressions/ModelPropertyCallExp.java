// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions;

/**
 * A call of a property of the model (attribute, reference or operation) on a source value.
 */
public abstract class ModelPropertyCallExp extends OclExpression {

	private OclExpression source;

	private int propertyStartPosition = -1;

	private int propertyEndPosition = -1;

	private boolean markedPre;

	/**
	 * @return the expression whose value the property is called on
	 */
	public OclExpression getSource() {
		return source;
	}

	/**
	 * @param source the expression whose value the property is called on
	 */
	public void setSource(OclExpression source) {
		this.source = source;
	}

	/**
	 * @return the offset of the property's name in the parsed text, or -1
	 */
	public int getPropertyStartPosition() {
		return propertyStartPosition;
	}

	/**
	 * @return the offset after the property's name in the parsed text, or -1
	 */
	public int getPropertyEndPosition() {
		return propertyEndPosition;
	}

	/**
	 * Sets the range of the property's name in the parsed text.
	 */
	public void setPropertyPositions(int start, int end) {
		this.propertyStartPosition = start;
		this.propertyEndPosition = end;
	}

	/**
	 * @return whether the call is marked @pre (the value before the operation, in a postcondition)
	 */
	public boolean isMarkedPre() {
		return markedPre;
	}

	/**
	 * @param markedPre whether the call is marked @pre
	 */
	public void setMarkedPre(boolean markedPre) {
		this.markedPre = markedPre;
	}
}
