// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * A transition of the UML2 1.x metamodel.
 */
public interface Transition extends RedefinableElement {

	/**
	 * Returns the value of the 'kind' feature.
	 */
	default TransitionKind getKind() {
		return (TransitionKind) eGet(eClass().getEStructuralFeature("kind")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'kind' feature.
	 */
	default void setKind(TransitionKind value) {
		eSet(eClass().getEStructuralFeature("kind"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the list of the 'trigger' feature.
	 */
	default EList getTriggers() {
		return (EList) eGet(eClass().getEStructuralFeature("trigger")); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'guard' feature.
	 */
	default Constraint getGuard() {
		return (Constraint) eGet(eClass().getEStructuralFeature("guard")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'guard' feature.
	 */
	default void setGuard(Constraint value) {
		eSet(eClass().getEStructuralFeature("guard"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'effect' feature.
	 */
	default Activity getEffect() {
		return (Activity) eGet(eClass().getEStructuralFeature("effect")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'effect' feature.
	 */
	default void setEffect(Activity value) {
		eSet(eClass().getEStructuralFeature("effect"), value); //$NON-NLS-1$
	}

	default Vertex getSource() {
		return (Vertex) eGet(eClass().getEStructuralFeature("source")); //$NON-NLS-1$
	}

	default void setSource(Vertex value) {
		eSet(eClass().getEStructuralFeature("source"), value); //$NON-NLS-1$
	}

	default Vertex getTarget() {
		return (Vertex) eGet(eClass().getEStructuralFeature("target")); //$NON-NLS-1$
	}

	default void setTarget(Vertex value) {
		eSet(eClass().getEStructuralFeature("target"), value); //$NON-NLS-1$
	}
}
