package com.ibm.xtools.transform.core;

/**
 * A property of a transformation descriptor.
 */
public interface ITransformationProperty {

	/**
	 * @return the id of the property
	 */
	String getId();

	/**
	 * @return the displayable name of the property
	 */
	String getName();

	/**
	 * @return the value of the property: a <code>String</code>, or a <code>List</code> of them
	 */
	Object getValue();

	/**
	 * @return the meta type of the value, or <code>null</code>
	 */
	String getMetatype();

	/**
	 * @return whether the value may not be changed by the user
	 */
	boolean isReadOnly();
}
