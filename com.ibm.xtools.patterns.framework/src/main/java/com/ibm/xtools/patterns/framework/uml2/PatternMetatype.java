package com.ibm.xtools.patterns.framework.uml2;

import com.ibm.xtools.patterns.core.IEnumerationLiteral;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.core.internal.util.JavaMetatype;

import java.util.Arrays;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;

/**
 * The metatypes the UML layer of the framework knows besides the metaclasses.
 */
public final class PatternMetatype {

	/**
	 * Text typed in as an argument.
	 */
	public static final IPatternMetatype STRING_METATYPE = new JavaMetatype(String.class);

	private PatternMetatype() {
	}

	/**
	 * An enumeration metatype seen in the UML model: its arguments are enumeration literals.
	 * Equal to any enumeration metatype of the same id and literals.
	 */
	public static class Enumeration implements IPatternMetatype {

		private final IPatternMetatype enumeration;

		/**
		 * @param enumeration
		 *            an enumeration metatype
		 */
		public Enumeration(IPatternMetatype enumeration) {
			this.enumeration = enumeration;
		}

		/**
		 * @param type
		 *            an enumeration metatype
		 * @param value
		 *            a literal's name
		 * @return true when the enumeration has a literal of that name
		 */
		public static boolean isValidEnumerationLiteral(IPatternMetatype type, String value) {
			IEnumerationLiteral[] literals = type.getEnumerationLiterals();
			for (int i = 0; i < literals.length; i++)
				if (literals[i].getName().equals(value))
					return true;
			return false;
		}

		public String getId() {
			return enumeration.getId();
		}

		public String getName() {
			return enumeration.getName();
		}

		/**
		 * @return the metaclass of enumeration literals
		 */
		public EClass getEClass() {
			return UML2Package.eINSTANCE.getEnumerationLiteral();
		}

		public boolean isEnumeration() {
			return true;
		}

		public IEnumerationLiteral[] getEnumerationLiterals() {
			return enumeration.getEnumerationLiterals();
		}

		public boolean isAssignableFrom(IPatternMetatype metatype) {
			return equals(metatype);
		}

		public boolean equals(Object other) {
			return other instanceof IPatternMetatype && ((IPatternMetatype) other).isEnumeration()
				&& getId().equals(((IPatternMetatype) other).getId())
				&& Arrays.equals(getEnumerationLiterals(), ((IPatternMetatype) other).getEnumerationLiterals());
		}

		public int hashCode() {
			return getId().hashCode();
		}

		public String toString() {
			return getName();
		}
	}
}
