// Stands in for the host's notation model (com.ibm.xtools.notation), a small EMF model of diagrams and their views.
package com.ibm.xtools.notation;

/**
 * A view shown as a line between two views.
 */
public interface Edge extends View {

	/** @return the source view */
	default View getSource() {
		return (View) eGet(eClass().getEStructuralFeature("source")); //$NON-NLS-1$
	}

	/** Sets the source view. */
	default void setSource(View source) {
		eSet(eClass().getEStructuralFeature("source"), source); //$NON-NLS-1$
	}

	/** @return the target view */
	default View getTarget() {
		return (View) eGet(eClass().getEStructuralFeature("target")); //$NON-NLS-1$
	}

	/** Sets the target view. */
	default void setTarget(View target) {
		eSet(eClass().getEStructuralFeature("target"), target); //$NON-NLS-1$
	}
}
