// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions;

/**
 * A reference to a type by its (qualified) name, as in oclIsKindOf(p::Account) or
 * Account.allInstances(); its type is the type named, its positions the name's.
 */
public class UnspecifiedValueExp extends OclExpression {

	public Object accept(Visitor visitor) {
		return visitor.visitUnspecifiedValueExp(this);
	}
}
