package com.ibm.xtools.patterns.core.internal.util;

import com.ibm.xtools.patterns.core.IEnumerationLiteral;
import com.ibm.xtools.patterns.core.IPatternMetatype;

import java.util.Arrays;

import org.eclipse.emf.ecore.EClass;

/**
 * A metatype that is an enumeration of named literals.
 */
public class EnumerationMetatype implements IPatternMetatype {

	/**
	 * A literal of the enumeration.
	 */
	public static class Literal implements IEnumerationLiteral {

		private final String name;

		/**
		 * @param name
		 *            the name of the literal
		 */
		public Literal(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public boolean equals(Object other) {
			return other instanceof IEnumerationLiteral && name.equals(((IEnumerationLiteral) other).getName());
		}

		public int hashCode() {
			return name.hashCode();
		}

		public String toString() {
			return name;
		}
	}

	private final String id;

	private final String name;

	private final IEnumerationLiteral[] literals;

	/**
	 * @param id
	 *            the id of the enumeration
	 * @param name
	 *            the display name; the id when null
	 * @param literalNames
	 *            the names of the literals, in their order
	 */
	public EnumerationMetatype(String id, String name, String[] literalNames) {
		this.id = id;
		this.name = (name != null) ? name : id;
		this.literals = new IEnumerationLiteral[literalNames.length];
		for (int i = 0; i < literalNames.length; i++)
			literals[i] = new Literal(literalNames[i]);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return null: the metaclass of the literals belongs to the model the pattern works on
	 */
	public EClass getEClass() {
		return null;
	}

	public boolean isEnumeration() {
		return true;
	}

	public IEnumerationLiteral[] getEnumerationLiterals() {
		return (IEnumerationLiteral[]) literals.clone();
	}

	public boolean isAssignableFrom(IPatternMetatype metatype) {
		return equals(metatype);
	}

	/**
	 * Enumerations are equal when their ids and literals are.
	 */
	public boolean equals(Object other) {
		return other instanceof IPatternMetatype && ((IPatternMetatype) other).isEnumeration()
			&& id.equals(((IPatternMetatype) other).getId())
			&& Arrays.equals(literals, ((IPatternMetatype) other).getEnumerationLiterals());
	}

	public int hashCode() {
		return id.hashCode();
	}

	public String toString() {
		return name;
	}
}
