package com.ibm.xtools.patterns.content.gof.framework.jdom;

/**
 * Wraps what types a generated Java parameter, field or return value: a UML element or a Java
 * type.
 */
public abstract class AbstractParameterWrapper {

	/** The wrapped element. */
	protected Object theElement;

	/**
	 * @param element
	 *            the element to wrap
	 */
	public AbstractParameterWrapper(Object element) {
		theElement = element;
	}

	/**
	 * @return the Java type to write, as a simple name
	 */
	public abstract String getJavaSideType();

	/**
	 * @return a variable name for a value of the type
	 */
	public abstract String constructJavaSideVariableName();
}
