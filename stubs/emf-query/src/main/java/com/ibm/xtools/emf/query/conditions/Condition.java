// Stands in for the host's model query condition.
package com.ibm.xtools.emf.query.conditions;

/**
 * A test that an object satisfies or not.
 */
public abstract class Condition {

	/** The condition that every object satisfies. */
	public static final Condition TRUE = new Condition() {

		public boolean isSatisfied(Object object) {
			return true;
		}
	};

	/**
	 * @param object the object to test
	 * @return whether the object satisfies the condition
	 */
	public abstract boolean isSatisfied(Object object);
}
