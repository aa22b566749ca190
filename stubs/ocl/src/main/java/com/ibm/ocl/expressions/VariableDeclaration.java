// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions;

import org.eclipse.emf.ecore.EClassifier;

/**
 * The declaration of a variable: self, a parameter, result, a let or an iterator variable.
 */
public class VariableDeclaration {

	private final String varName;

	private EClassifier type;

	private OclExpression initExpression;

	private int startPosition = -1;

	private int endPosition = -1;

	/**
	 * @param varName the name of the variable
	 * @param type its type
	 */
	public VariableDeclaration(String varName, EClassifier type) {
		this.varName = varName;
		this.type = type;
	}

	/**
	 * @return the name of the variable
	 */
	public String getVarName() {
		return varName;
	}

	/**
	 * @return the type of the variable
	 */
	public EClassifier getType() {
		return type;
	}

	/**
	 * @param type the type of the variable
	 */
	public void setType(EClassifier type) {
		this.type = type;
	}

	/**
	 * @return the expression that gives the variable its value (of a let), or null
	 */
	public OclExpression getInitExpression() {
		return initExpression;
	}

	/**
	 * @param initExpression the expression that gives the variable its value
	 */
	public void setInitExpression(OclExpression initExpression) {
		this.initExpression = initExpression;
	}

	/**
	 * @return the offset of the declaration in the parsed text, or -1 where the text does not
	 *         declare it (self, parameters, implicit iterators)
	 */
	public int getStartPosition() {
		return startPosition;
	}

	/**
	 * @return the offset after the declaration in the parsed text, or -1
	 */
	public int getEndPosition() {
		return endPosition;
	}

	/**
	 * Sets the range of the text that declares the variable.
	 */
	public void setPositions(int start, int end) {
		this.startPosition = start;
		this.endPosition = end;
	}

	/**
	 * Hands this declaration to the visitor.
	 */
	public Object accept(Visitor visitor) {
		return visitor.visitVariableDeclaration(this);
	}
}
