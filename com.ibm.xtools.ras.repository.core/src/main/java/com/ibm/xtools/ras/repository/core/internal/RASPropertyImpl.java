package com.ibm.xtools.ras.repository.core.internal;

/**
 * A property or metric of a repository or of one of its resources.
 */
public class RASPropertyImpl implements IRASProperty {

	/** The id, or null */
	protected String id;

	/** The display name */
	protected String name;

	/** The value */
	protected Object value;

	/**
	 * Creates a property without an id.
	 * @param theName the display name
	 * @param theValue the value: a String, or an array of IRASProperty
	 */
	public RASPropertyImpl(String theName, Object theValue) {
		this(null, theName, theValue);
	}

	/**
	 * Creates a property.
	 * @param theId the id by which callers find the property
	 * @param theName the display name
	 * @param theValue the value: a String, or an array of IRASProperty
	 */
	public RASPropertyImpl(String theId, String theName, Object theValue) {
		id = theId;
		name = theName;
		value = theValue;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASProperty#getId()
	 */
	public String getId() {
		return id;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASProperty#getName()
	 */
	public String getName() {
		return name;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASProperty#getValue()
	 */
	public Object getValue() {
		return value;
	}
}
