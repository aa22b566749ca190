// Stands in for the host's model query condition on the class of an object.
package com.ibm.xtools.emf.query.conditions.eobjects;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Satisfied by the objects whose class stands in a type relation to a given class.
 */
public class EObjectTypeRelationCondition extends EObjectCondition {

	private final EClass type;

	private final TypeRelation relation;

	/**
	 * @param type the class of the objects, or of a superclass of them
	 */
	public EObjectTypeRelationCondition(EClass type) {
		this(type, TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL);
	}

	/**
	 * @param type the given class
	 * @param relation how the objects' class relates to it
	 */
	public EObjectTypeRelationCondition(EClass type, TypeRelation relation) {
		this.type = type;
		this.relation = relation;
	}

	public boolean isSatisfied(EObject eObject) {
		return relation.holds(type, eObject.eClass());
	}
}
