// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions;

/**
 * Visits the nodes of an OCL expression, one method per kind of node.
 */
public interface Visitor {

	/** Visits a literal of a primitive type. */
	Object visitLiteralExp(LiteralExp exp);

	/** Visits a collection literal. */
	Object visitCollectionLiteralExp(CollectionLiteralExp exp);

	/** Visits an enumeration literal. */
	Object visitEnumLiteralExp(EnumLiteralExp exp);

	/** Visits a reference to a variable. */
	Object visitVariableExp(VariableExp exp);

	/** Visits the declaration of a variable. */
	Object visitVariableDeclaration(VariableDeclaration declaration);

	/** Visits the navigation of an attribute. */
	Object visitAttributeCallExp(AttributeCallExp exp);

	/** Visits the navigation of a reference. */
	Object visitAssociationEndCallExp(AssociationEndCallExp exp);

	/** Visits the call of an operation. */
	Object visitOperationCallExp(OperationCallExp exp);

	/** Visits an iterator (select, collect, forAll...). */
	Object visitIteratorExp(IteratorExp exp);

	/** Visits an if-then-else. */
	Object visitIfExp(IfExp exp);

	/** Visits a let. */
	Object visitLetExp(LetExp exp);

	/** Visits a reference to a type. */
	Object visitUnspecifiedValueExp(UnspecifiedValueExp exp);
}
