package com.ibm.xtools.transform.core;

/**
 * An element of a transformation: a transform, a rule or an extractor.
 */
public abstract class AbstractTransformElement {

	private final String id;

	private final String name;

	/**
	 * @param id the id of the element
	 * @param name the displayable name of the element
	 */
	protected AbstractTransformElement(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	/**
	 * @return the id of the element
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the displayable name of the element
	 */
	public String getName() {
		return name;
	}
}
