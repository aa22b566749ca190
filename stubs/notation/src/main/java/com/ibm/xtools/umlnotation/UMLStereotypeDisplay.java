// Stands in for the host's UML notation model (com.ibm.xtools.umlnotation): UML styles and kinds of diagrams.
package com.ibm.xtools.umlnotation;

/**
 * How stereotypes are shown on a shape.
 */
public final class UMLStereotypeDisplay {

	/** Ways. */
	public static final UMLStereotypeDisplay NONE_LITERAL = new UMLStereotypeDisplay("None"), //$NON-NLS-1$
		LABEL_LITERAL = new UMLStereotypeDisplay("Label"), //$NON-NLS-1$
		ICON_LITERAL = new UMLStereotypeDisplay("Icon"); //$NON-NLS-1$

	private final String literal;

	private UMLStereotypeDisplay(String literal) {
		this.literal = literal;
	}

	public String toString() {
		return literal;
	}
}
