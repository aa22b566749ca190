// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions;

import java.util.ArrayList;
import java.util.List;

/**
 * A collection literal such as Set{1, 2}; a part may be a range (first..last).
 */
public class CollectionLiteralExp extends OclExpression {

	private final List parts = new ArrayList();

	/**
	 * @return the items of the literal, OclExpressions or two-element arrays of a range's ends
	 */
	public List getParts() {
		return parts;
	}

	public Object accept(Visitor visitor) {
		return visitor.visitCollectionLiteralExp(this);
	}
}
