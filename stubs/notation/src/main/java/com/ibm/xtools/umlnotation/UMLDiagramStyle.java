// Stands in for the host's UML notation model (com.ibm.xtools.umlnotation): UML styles and kinds of diagrams.
package com.ibm.xtools.umlnotation;

import com.ibm.xtools.notation.Style;

/**
 * The UML options of a diagram.
 */
public interface UMLDiagramStyle extends Style {

	/** @return whether aliases are shown in place of names */
	default boolean isUseAliasName() {
		return ((Boolean) eGet(UmlnotationPackage.eINSTANCE.getUMLDiagramStyle_UseAliasName())).booleanValue();
	}

	/** Sets whether aliases are shown. */
	default void setUseAliasName(boolean value) {
		eSet(UmlnotationPackage.eINSTANCE.getUMLDiagramStyle_UseAliasName(), Boolean.valueOf(value));
	}
}
