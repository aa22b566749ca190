// Stands in for the host's UML notation model (com.ibm.xtools.umlnotation), a small EMF model of UML diagram styles.
package com.ibm.xtools.umlnotation;

import com.ibm.xtools.notation.Style;

/**
 * The style of a frame (such as a partition): whether it is laid out vertically.
 */
public interface UMLFrameStyle extends Style {

	/** @return whether the frame is vertical */
	default boolean isVerticalAlignment() {
		return ((Boolean) eGet(UmlnotationPackage.eINSTANCE.getUMLFrameStyle_VerticalAlignment())).booleanValue();
	}

	/** Sets whether the frame is vertical. */
	default void setVerticalAlignment(boolean verticalAlignment) {
		eSet(UmlnotationPackage.eINSTANCE.getUMLFrameStyle_VerticalAlignment(), Boolean.valueOf(verticalAlignment));
	}
}
