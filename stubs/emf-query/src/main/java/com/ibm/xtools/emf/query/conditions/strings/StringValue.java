// Stands in for the host's model query condition on a string.
package com.ibm.xtools.emf.query.conditions.strings;

import com.ibm.xtools.emf.query.conditions.Condition;

/**
 * Satisfied by the string equal to a given one.
 */
public class StringValue extends Condition {

	private final String value;

	/**
	 * @param value the string to match
	 */
	public StringValue(String value) {
		this.value = value;
	}

	public boolean isSatisfied(Object object) {
		return value == null ? object == null : value.equals(object);
	}
}
