// Stands in for the host's notation model (com.ibm.xtools.notation), a small EMF model of diagrams and their views.
package com.ibm.xtools.notation;

/**
 * A location and size.
 */
public interface Bounds extends LayoutConstraint {

	/** @return x */
	default int getX() {
		return get("x"); //$NON-NLS-1$
	}

	/** Sets x. */
	default void setX(int value) {
		eSet(eClass().getEStructuralFeature("x"), Integer.valueOf(value)); //$NON-NLS-1$
	}

	/** @return y */
	default int getY() {
		return get("y"); //$NON-NLS-1$
	}

	/** Sets y. */
	default void setY(int value) {
		eSet(eClass().getEStructuralFeature("y"), Integer.valueOf(value)); //$NON-NLS-1$
	}

	/** @return the width */
	default int getWidth() {
		return get("width"); //$NON-NLS-1$
	}

	/** Sets the width. */
	default void setWidth(int value) {
		eSet(eClass().getEStructuralFeature("width"), Integer.valueOf(value)); //$NON-NLS-1$
	}

	/** @return the height */
	default int getHeight() {
		return get("height"); //$NON-NLS-1$
	}

	/** Sets the height. */
	default void setHeight(int value) {
		eSet(eClass().getEStructuralFeature("height"), Integer.valueOf(value)); //$NON-NLS-1$
	}

	private int get(String name) {
		return ((Integer) eGet(eClass().getEStructuralFeature(name))).intValue();
	}
}
