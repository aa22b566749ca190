package com.ibm.xtools.patterns.core;

/**
 * A literal of an enumeration metatype.
 */
public interface IEnumerationLiteral {

	/**
	 * @return the name of the literal
	 */
	public String getName();
}
