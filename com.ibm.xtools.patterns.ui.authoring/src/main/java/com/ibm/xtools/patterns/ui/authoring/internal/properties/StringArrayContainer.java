package com.ibm.xtools.patterns.ui.authoring.internal.properties;

import java.util.Arrays;

/**
 * Strings as the value of a property, shown separated by commas.
 */
public class StringArrayContainer {

	private final String[] value;

	/** @param value the strings */
	public StringArrayContainer(String[] value) {
		this.value = value == null ? new String[0] : value;
	}

	/** @return the strings */
	public String[] getValue() {
		return value;
	}

	public boolean equals(Object other) {
		return other instanceof StringArrayContainer && Arrays.equals(value, ((StringArrayContainer) other).value);
	}

	public int hashCode() {
		return Arrays.hashCode(value);
	}

	public String toString() {
		return String.join(", ", value); //$NON-NLS-1$
	}
}
