// Stands in for the host's common core enumerated type: a named constant with an ordinal.
package com.ibm.xtools.common.core.internal.util;

import java.io.Serializable;
import java.util.List;

/**
 * The base of type-safe enumerations: each constant has a name and an ordinal, and the subclass
 * lists its constants in ordinal order.
 */
public abstract class EnumeratedType implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;

	private final int ordinal;

	/**
	 * @param name the name of the constant
	 * @param ordinal its place among the constants of its type
	 */
	protected EnumeratedType(String name, int ordinal) {
		this.name = name;
		this.ordinal = ordinal;
	}

	/**
	 * @return the name of the constant
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return its place among the constants of its type
	 */
	public int getOrdinal() {
		return ordinal;
	}

	/**
	 * @return the constants of the type, in ordinal order
	 */
	protected abstract List getValues();

	/**
	 * @return the constant itself on deserialization, the one of the same ordinal
	 */
	protected Object readResolve() {
		return getValues().get(ordinal);
	}

	public String toString() {
		return name;
	}
}
