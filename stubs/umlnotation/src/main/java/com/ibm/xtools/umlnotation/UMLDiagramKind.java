// Stands in for the host's UML notation model (com.ibm.xtools.umlnotation), a small EMF model of UML diagram styles.
package com.ibm.xtools.umlnotation;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The kind of a UML diagram.
 */
public enum UMLDiagramKind implements Enumerator {
	/** The 'Class' literal. */
	CLASS_LITERAL(0, "CLASS", "Class"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'Activity' literal. */
	ACTIVITY_LITERAL(1, "ACTIVITY", "Activity"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'Statechart' literal. */
	STATECHART_LITERAL(2, "STATECHART", "Statechart"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'Sequence' literal. */
	SEQUENCE_LITERAL(3, "SEQUENCE", "Sequence"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'Communication' literal. */
	COMMUNICATION_LITERAL(4, "COMMUNICATION", "Communication"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'Usecase' literal. */
	USECASE_LITERAL(5, "USECASE", "Usecase"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'Component' literal. */
	COMPONENT_LITERAL(6, "COMPONENT", "Component"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'Deployment' literal. */
	DEPLOYMENT_LITERAL(7, "DEPLOYMENT", "Deployment"), //$NON-NLS-1$ //$NON-NLS-2$
	/** The 'Freeform' literal. */
	FREEFORM_LITERAL(8, "FREEFORM", "Freeform"); //$NON-NLS-1$ //$NON-NLS-2$

	private final int value;

	private final String name;

	private final String literal;

	private UMLDiagramKind(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal with the given literal text or name, or null.
	 */
	public static UMLDiagramKind get(String literal) {
		for (UMLDiagramKind next : values()) {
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
