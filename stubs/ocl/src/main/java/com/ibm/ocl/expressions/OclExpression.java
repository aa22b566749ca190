// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions;

import org.eclipse.emf.ecore.EClassifier;

/**
 * A node of a parsed OCL expression: its type and its place in the text it was parsed from.
 */
public abstract class OclExpression {

	private EClassifier type;

	private int startPosition = -1;

	private int endPosition = -1;

	/**
	 * @return the type of the value of this expression
	 */
	public EClassifier getType() {
		return type;
	}

	/**
	 * @param type the type of the value of this expression
	 */
	public void setType(EClassifier type) {
		this.type = type;
	}

	/**
	 * @return the offset of the first character of this expression in the parsed text, or -1
	 */
	public int getStartPosition() {
		return startPosition;
	}

	/**
	 * @return the offset after the last character of this expression in the parsed text, or -1
	 */
	public int getEndPosition() {
		return endPosition;
	}

	/**
	 * Sets the range of the text that this expression was parsed from.
	 */
	public void setPositions(int start, int end) {
		this.startPosition = start;
		this.endPosition = end;
	}

	/**
	 * Hands this expression to the visit method of its kind.
	 * 
	 * @param visitor the visitor
	 * @return what the visit method returns
	 */
	public abstract Object accept(Visitor visitor);
}
