package com.ibm.xtools.patterns.notation;

import org.eclipse.emf.ecore.EObject;

/**
 * Names the pattern instance that a pattern node of a diagram shows: the parameter's id (its
 * code) and name.
 */
public interface IParameterId extends EObject {

	/** @return the parameter's id */
	default String getCode() {
		return (String) eGet(eClass().getEStructuralFeature("code")); //$NON-NLS-1$
	}

	/** @param code the parameter's id */
	default void setCode(String code) {
		eSet(eClass().getEStructuralFeature("code"), code); //$NON-NLS-1$
	}

	/** @return the parameter's name */
	default String getName() {
		return (String) eGet(eClass().getEStructuralFeature("name")); //$NON-NLS-1$
	}

	/** @param name the parameter's name */
	default void setName(String name) {
		eSet(eClass().getEStructuralFeature("name"), name); //$NON-NLS-1$
	}
}
