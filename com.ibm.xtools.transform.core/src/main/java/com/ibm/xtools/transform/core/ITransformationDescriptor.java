package com.ibm.xtools.transform.core;

/**
 * Describes a transformation as its provider declares it: its id, its name and its properties.
 */
public interface ITransformationDescriptor {

	/**
	 * @return the unique id of the transformation
	 */
	String getId();

	/**
	 * @return the displayable name of the transformation
	 */
	String getName();

	/**
	 * @param id identifies the property
	 * @return the property with the given id, or <code>null</code> if there is none
	 */
	ITransformationProperty getProperty(String id);

	/**
	 * @return all properties of the transformation
	 */
	ITransformationProperty[] getProperties();

	/**
	 * @return whether the transformation is listed to clients
	 */
	boolean isPublic();
}
