package com.ibm.xtools.patterns.notation;

import com.ibm.xtools.notation.Style;

/**
 * The style of a parameter's node: whether its arguments are shown.
 */
public interface PatternParameterStyle extends Style {

	/** @return whether the arguments are shown */
	default boolean isShowArguments() {
		return ((Boolean) eGet(eClass().getEStructuralFeature("showArguments"))).booleanValue(); //$NON-NLS-1$
	}

	/** @param show whether the arguments are shown */
	default void setShowArguments(boolean show) {
		eSet(eClass().getEStructuralFeature("showArguments"), Boolean.valueOf(show)); //$NON-NLS-1$
	}
}
