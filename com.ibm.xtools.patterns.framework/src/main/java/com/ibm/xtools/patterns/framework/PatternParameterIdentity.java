package com.ibm.xtools.patterns.framework;

/**
 * The identity of a pattern parameter within its pattern.
 */
public class PatternParameterIdentity {

	private final String id;

	/**
	 * @param id
	 *            the parameter's id
	 */
	public PatternParameterIdentity(String id) {
		this.id = id;
	}

	/**
	 * @return the parameter's id
	 */
	public String getId() {
		return id;
	}

	public boolean equals(Object other) {
		return other instanceof PatternParameterIdentity && id.equals(((PatternParameterIdentity) other).id);
	}

	public int hashCode() {
		return id.hashCode();
	}

	public String toString() {
		return id;
	}
}
