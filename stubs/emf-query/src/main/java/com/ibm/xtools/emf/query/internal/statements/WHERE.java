// Stands in for the host's model query WHERE clause.
package com.ibm.xtools.emf.query.internal.statements;

import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;

/**
 * The condition the objects found satisfy.
 */
public class WHERE {

	private final EObjectCondition condition;

	/**
	 * @param condition the condition
	 */
	public WHERE(EObjectCondition condition) {
		this.condition = condition;
	}

	/**
	 * @return the condition
	 */
	public EObjectCondition getCondition() {
		return condition;
	}
}
