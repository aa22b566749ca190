// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions;

import java.util.ArrayList;
import java.util.List;

/**
 * An iterator over a collection: select, reject, collect, forAll, exists, any, one, isUnique.
 */
public class IteratorExp extends OclExpression {

	private final String name;

	private OclExpression source;

	private final List iterators = new ArrayList();

	private OclExpression body;

	/**
	 * @param name the name of the iterator
	 */
	public IteratorExp(String name) {
		this.name = name;
	}

	/**
	 * @return the name of the iterator
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the collection iterated
	 */
	public OclExpression getSource() {
		return source;
	}

	/**
	 * @param source the collection iterated
	 */
	public void setSource(OclExpression source) {
		this.source = source;
	}

	/**
	 * @return the VariableDeclarations of the iterator variables
	 */
	public List getIterators() {
		return iterators;
	}

	/**
	 * @return the expression evaluated for each element
	 */
	public OclExpression getBody() {
		return body;
	}

	/**
	 * @param body the expression evaluated for each element
	 */
	public void setBody(OclExpression body) {
		this.body = body;
	}

	public Object accept(Visitor visitor) {
		return visitor.visitIteratorExp(this);
	}
}
