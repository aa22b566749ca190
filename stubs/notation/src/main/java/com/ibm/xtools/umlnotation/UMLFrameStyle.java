// Stands in for the host's UML notation model (com.ibm.xtools.umlnotation): UML styles and kinds of diagrams.
package com.ibm.xtools.umlnotation;

import com.ibm.xtools.notation.Style;

/**
 * The style of a frame (an activity's): its partitions vertical or horizontal.
 */
public interface UMLFrameStyle extends Style {

	/** @return whether the partitions are vertical */
	default boolean isVerticalAlignment() {
		return ((Boolean) eGet(UmlnotationPackage.eINSTANCE.getUMLFrameStyle_VerticalAlignment())).booleanValue();
	}

	/** Sets whether the partitions are vertical. */
	default void setVerticalAlignment(boolean value) {
		eSet(UmlnotationPackage.eINSTANCE.getUMLFrameStyle_VerticalAlignment(), Boolean.valueOf(value));
	}
}
