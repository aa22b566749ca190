// Stands in for the host's notation model (com.ibm.xtools.notation), a small EMF model of diagrams and their views.
package com.ibm.xtools.notation;

/**
 * Whether a view shows its title.
 */
public interface TitleStyle extends Style {

	/** @return whether the title is shown */
	default boolean isShowTitle() {
		return ((Boolean) eGet(eClass().getEStructuralFeature("showTitle"))).booleanValue(); //$NON-NLS-1$
	}

	/** Sets whether the title is shown. */
	default void setShowTitle(boolean showTitle) {
		eSet(eClass().getEStructuralFeature("showTitle"), Boolean.valueOf(showTitle)); //$NON-NLS-1$
	}
}
