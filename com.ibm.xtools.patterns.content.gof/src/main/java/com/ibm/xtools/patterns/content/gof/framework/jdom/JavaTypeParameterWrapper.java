package com.ibm.xtools.patterns.content.gof.framework.jdom;

/**
 * Parameter wrapper for a Java type named by its qualified name (a primitive type by its
 * keyword), which is imported where it is used.
 */
class JavaTypeParameterWrapper extends AbstractParameterWrapper {

	/**
	 * @param qualifiedName
	 *            the qualified name of the Java type, or a primitive type
	 */
	JavaTypeParameterWrapper(String qualifiedName) {
		super(qualifiedName);
	}

	/**
	 * @return the qualified name of the type
	 */
	String getQualifiedName() {
		return (String) theElement;
	}

	public String getJavaSideType() {
		String name = getQualifiedName();
		return name.substring(name.lastIndexOf('.') + 1);
	}

	/**
	 * The simple name with a lower-case first letter: "java.util.Iterator" gives "iterator".
	 */
	public String constructJavaSideVariableName() {
		String type = getJavaSideType();
		return Character.toLowerCase(type.charAt(0)) + type.substring(1);
	}
}
