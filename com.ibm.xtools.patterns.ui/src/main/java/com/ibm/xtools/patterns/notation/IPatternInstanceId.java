package com.ibm.xtools.patterns.notation;

import org.eclipse.emf.ecore.EObject;

/**
 * Names the pattern instance that a pattern node of a diagram shows: the pattern's id (its
 * code) and name.
 */
public interface IPatternInstanceId extends EObject {

	/** @return the pattern's id */
	default String getCode() {
		return (String) eGet(eClass().getEStructuralFeature("code")); //$NON-NLS-1$
	}

	/** @param code the pattern's id */
	default void setCode(String code) {
		eSet(eClass().getEStructuralFeature("code"), code); //$NON-NLS-1$
	}

	/** @return the pattern's name */
	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name")); //$NON-NLS-1$
	}

	/** @param name the pattern's name */
	default void setName(String name) {
		eSet(eClass().getEStructuralFeature("name"), name); //$NON-NLS-1$
	}
}
