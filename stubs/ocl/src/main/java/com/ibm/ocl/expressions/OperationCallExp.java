// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EOperation;

/**
 * The call of an operation: of the model (a referred EOperation) or of the OCL library (by name,
 * such as +, size or oclIsKindOf, with no referred operation).
 */
public class OperationCallExp extends ModelPropertyCallExp {

	private final String operationName;

	private final EOperation referredOperation;

	private final List arguments = new ArrayList();

	private final boolean arrow;

	/**
	 * @param operationName the name of the operation
	 * @param referredOperation the operation of the model, or null for a library operation
	 * @param arrow whether the operation is called with "->" (on a collection)
	 */
	public OperationCallExp(String operationName, EOperation referredOperation, boolean arrow) {
		this.operationName = operationName;
		this.referredOperation = referredOperation;
		this.arrow = arrow;
	}

	/**
	 * @return the name of the operation
	 */
	public String getOperationName() {
		return operationName;
	}

	/**
	 * @return the operation of the model called, or null for an operation of the OCL library
	 */
	public EOperation getReferredOperation() {
		return referredOperation;
	}

	/**
	 * @return the argument expressions
	 */
	public List getArguments() {
		return arguments;
	}

	/**
	 * @return whether the operation is called with "->"
	 */
	public boolean isArrow() {
		return arrow;
	}

	public Object accept(Visitor visitor) {
		return visitor.visitOperationCallExp(this);
	}
}
