package com.ibm.xtools.patterns.core;

import org.eclipse.emf.ecore.EClass;

/**
 * The type of a pattern or of a pattern parameter: a metaclass of the model, a Java type or an
 * enumeration of literals.
 */
public interface IPatternMetatype {

	/**
	 * @return the unique identifier of the metatype
	 */
	public String getId();

	/**
	 * @return the display name of the metatype
	 */
	public String getName();

	/**
	 * @return the metaclass of the model elements of this type, or null for non-model types
	 */
	public EClass getEClass();

	/**
	 * @return true when this metatype is an enumeration of literals
	 */
	public boolean isEnumeration();

	/**
	 * @return the literals of an enumeration metatype; empty for the others
	 */
	public IEnumerationLiteral[] getEnumerationLiterals();

	/**
	 * Tells whether a value of the given metatype is also a value of this one.
	 * 
	 * @param metatype
	 *            the metatype to test
	 * @return true when the given metatype conforms to this one
	 */
	public boolean isAssignableFrom(IPatternMetatype metatype);
}
