package com.ibm.xtools.publish.core.internal;

/**
 * How much of each element is published: the minimum is kinds, names, stereotypes and
 * relationships; full detail adds documentation, attributes and operations.
 */
public final class PublishDetailLevel {

	/** Everything. */
	public static final PublishDetailLevel FULL = new PublishDetailLevel("full"); //$NON-NLS-1$

	/** Kinds, names, stereotypes and relationships. */
	public static final PublishDetailLevel MINIMUM = new PublishDetailLevel("min"); //$NON-NLS-1$

	private final String name;

	private PublishDetailLevel(String name) {
		this.name = name;
	}

	/**
	 * @return the name of the level, as the Ant task's detailLevel attribute gives it
	 */
	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
