// Stands in for the host's UML notation model (com.ibm.xtools.umlnotation), a small EMF model of UML diagram styles.
package com.ibm.xtools.umlnotation;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The way a shape shows its stereotypes.
 */
public enum UMLStereotypeDisplay implements Enumerator {
	/** The 'None' literal. */
	NONE_LITERAL(0, "NONE", "None"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'Label' literal. */
	LABEL_LITERAL(1, "LABEL", "Label"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'Icon' literal. */
	ICON_LITERAL(2, "ICON", "Icon"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'Shape' literal. */
	SHAPE_LITERAL(3, "SHAPE", "Shape"); //$NON-NLS-1$ //$NON-NLS-2$

	private final int value;

	private final String name;

	private final String literal;

	private UMLStereotypeDisplay(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal with the given literal text or name, or null.
	 */
	public static UMLStereotypeDisplay get(String literal) {
		for (UMLStereotypeDisplay next : values()) {
			if (next.literal.equals(literal) || next.name.equals(literal)) {
				return next;
			}
		}
		return null;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	public String toString() {
		return literal;
	}
}
