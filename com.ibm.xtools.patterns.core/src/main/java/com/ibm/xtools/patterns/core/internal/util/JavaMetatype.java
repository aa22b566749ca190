package com.ibm.xtools.patterns.core.internal.util;

import com.ibm.xtools.patterns.core.IEnumerationLiteral;
import com.ibm.xtools.patterns.core.IPatternMetatype;

import org.eclipse.emf.ecore.EClass;

/**
 * A metatype that is a Java type, such as String for arguments typed in as text.
 */
public class JavaMetatype implements IPatternMetatype {

	private final Class javaClass;

	/**
	 * @param javaClass
	 *            the Java type
	 */
	public JavaMetatype(Class javaClass) {
		this.javaClass = javaClass;
	}

	/**
	 * @return the Java type
	 */
	public Class getJavaClass() {
		return javaClass;
	}

	public String getId() {
		return javaClass.getName();
	}

	public String getName() {
		return javaClass.getName();
	}

	/**
	 * @return null: a Java type has no metaclass
	 */
	public EClass getEClass() {
		return null;
	}

	public boolean isEnumeration() {
		return false;
	}

	public IEnumerationLiteral[] getEnumerationLiterals() {
		return new IEnumerationLiteral[0];
	}

	public boolean isAssignableFrom(IPatternMetatype metatype) {
		return metatype instanceof JavaMetatype
			&& javaClass.isAssignableFrom(((JavaMetatype) metatype).javaClass);
	}

	public boolean equals(Object other) {
		return other instanceof JavaMetatype && javaClass == ((JavaMetatype) other).javaClass;
	}

	public int hashCode() {
		return javaClass.hashCode();
	}

	public String toString() {
		return getName();
	}
}
