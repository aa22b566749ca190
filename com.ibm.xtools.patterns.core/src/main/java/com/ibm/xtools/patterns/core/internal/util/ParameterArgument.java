package com.ibm.xtools.patterns.core.internal.util;

import com.ibm.xtools.patterns.core.AbstractParameterArgument;

/**
 * A parameter argument holding a model element or a value.
 */
public class ParameterArgument extends AbstractParameterArgument {

	private final Object value;

	/**
	 * @param value
	 *            the model element or value
	 */
	public ParameterArgument(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
