package com.ibm.xtools.patterns.notation;

import com.ibm.xtools.notation.Style;

/**
 * The style of a pattern instance's node: whether its parameters are shown.
 */
public interface PatternShapeStyle extends Style {

	/** @return whether the parameters are shown */
	default boolean isShowParameters() {
		return ((Boolean) eGet(eClass().getEStructuralFeature("showParameters"))).booleanValue(); //$NON-NLS-1$
	}

	/** @param show whether the parameters are shown */
	default void setShowParameters(boolean show) {
		eSet(eClass().getEStructuralFeature("showParameters"), Boolean.valueOf(show)); //$NON-NLS-1$
	}
}
