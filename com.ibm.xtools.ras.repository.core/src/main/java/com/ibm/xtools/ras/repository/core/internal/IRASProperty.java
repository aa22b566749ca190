package com.ibm.xtools.ras.repository.core.internal;

/**
 * A named property or metric of a repository or of one of its resources. Its value may be an
 * array of properties, which nests them.
 */
public interface IRASProperty {

	/**
	 * @return the id of the property, or null
	 */
	public String getId();

	/**
	 * @return the display name of the property
	 */
	public String getName();

	/**
	 * @return the value of the property: a String, or an array of IRASProperty
	 */
	public Object getValue();
}
