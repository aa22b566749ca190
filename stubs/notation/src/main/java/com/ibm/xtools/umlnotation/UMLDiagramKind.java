// Stands in for the host's UML notation model (com.ibm.xtools.umlnotation): UML styles and kinds of diagrams.
package com.ibm.xtools.umlnotation;

/**
 * The kinds of UML diagrams; a diagram's type is the literal.
 */
public final class UMLDiagramKind {

	/** Kinds. */
	public static final UMLDiagramKind CLASS_LITERAL = new UMLDiagramKind("Class"), //$NON-NLS-1$
		ACTIVITY_LITERAL = new UMLDiagramKind("Activity"), //$NON-NLS-1$
		STATECHART_LITERAL = new UMLDiagramKind("Statechart"), //$NON-NLS-1$
		FREEFORM_LITERAL = new UMLDiagramKind("Freeform"); //$NON-NLS-1$

	private final String literal;

	private UMLDiagramKind(String literal) {
		this.literal = literal;
	}

	/** @return the literal */
	public String getName() {
		return literal;
	}

	public String toString() {
		return literal;
	}
}
