// Stands in for the host's UML notation model (com.ibm.xtools.umlnotation), a small EMF model of UML diagram styles.
package com.ibm.xtools.umlnotation;

import com.ibm.xtools.notation.Style;

/**
 * The style of a UML diagram: whether it shows aliases instead of names.
 */
public interface UMLDiagramStyle extends Style {

	/** @return whether aliases are shown instead of names */
	default boolean isUseAliasName() {
		return ((Boolean) eGet(UmlnotationPackage.eINSTANCE.getUMLDiagramStyle_UseAliasName())).booleanValue();
	}

	/** Sets whether aliases are shown instead of names. */
	default void setUseAliasName(boolean useAliasName) {
		eSet(UmlnotationPackage.eINSTANCE.getUMLDiagramStyle_UseAliasName(), Boolean.valueOf(useAliasName));
	}
}
