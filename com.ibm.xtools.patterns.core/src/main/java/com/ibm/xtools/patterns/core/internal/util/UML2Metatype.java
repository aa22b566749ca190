package com.ibm.xtools.patterns.core.internal.util;

import com.ibm.xtools.patterns.core.IEnumerationLiteral;
import com.ibm.xtools.patterns.core.IPatternMetatype;

import org.eclipse.emf.ecore.EClass;

/**
 * A metatype that is a metaclass of the UML model; its id is the metaclass name.
 */
public class UML2Metatype implements IPatternMetatype {

	private final EClass eClass;

	private final String name;

	/**
	 * @param eClass
	 *            the metaclass
	 * @param name
	 *            the display name; the metaclass name when null
	 */
	public UML2Metatype(EClass eClass, String name) {
		this.eClass = eClass;
		this.name = (name != null) ? name : eClass.getName();
	}

	public String getId() {
		return eClass.getName();
	}

	public String getName() {
		return name;
	}

	public EClass getEClass() {
		return eClass;
	}

	public boolean isEnumeration() {
		return false;
	}

	public IEnumerationLiteral[] getEnumerationLiterals() {
		return new IEnumerationLiteral[0];
	}

	/**
	 * True when the other metatype's metaclass is this metaclass or one of its subclasses.
	 */
	public boolean isAssignableFrom(IPatternMetatype metatype) {
		return metatype != null && metatype.getEClass() != null && !metatype.isEnumeration()
			&& eClass.isSuperTypeOf(metatype.getEClass());
	}

	/**
	 * Metaclass metatypes are equal when they stand for the same metaclass.
	 */
	public boolean equals(Object other) {
		return other instanceof IPatternMetatype && !((IPatternMetatype) other).isEnumeration()
			&& eClass == ((IPatternMetatype) other).getEClass();
	}

	public int hashCode() {
		return eClass.hashCode();
	}

	public String toString() {
		return name;
	}
}
