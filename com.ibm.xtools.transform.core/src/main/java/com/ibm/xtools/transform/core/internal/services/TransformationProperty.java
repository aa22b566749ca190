package com.ibm.xtools.transform.core.internal.services;

import com.ibm.xtools.transform.core.ITransformationProperty;

/**
 * A property of a transformation descriptor.
 */
public class TransformationProperty implements ITransformationProperty {

	private final String id;

	private final String name;

	private final Object value;

	private final String metatype;

	private final boolean readOnly;

	/**
	 * @param id the id of the property
	 * @param name its displayable name; the id where it is <code>null</code>
	 * @param value its value, a <code>String</code> or a <code>List</code>
	 * @param metatype the meta type of the value, or <code>null</code>
	 * @param readOnly whether the user may not change it
	 */
	public TransformationProperty(String id, String name, Object value, String metatype, boolean readOnly) {
		super();
		this.id = id;
		this.name = (name == null) ? id : name;
		this.value = value;
		this.metatype = metatype;
		this.readOnly = readOnly;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public String getMetatype() {
		return metatype;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * @return whether the property can be used: it has an id
	 */
	public boolean isValid() {
		return id != null && id.length() > 0;
	}
}
