/*
 * Base for boolean property helpers that belong to one Stereotype; subclasses supply the boolean
 * itself. getStereotype casts the helper's element back to Stereotype.
 */
package com.ibm.xtools.modeler.internal.ui.properties;

import com.ibm.xtools.msl.ui.internal.views.properties.BooleanPropertyHelper;

import org.eclipse.uml2.Stereotype;

/**
 * A boolean property of a stereotype.
 */
public abstract class StereotypeBooleanPropertyHelper
		extends BooleanPropertyHelper {

	public StereotypeBooleanPropertyHelper(Stereotype stereotype) {
		super(stereotype);
	}

	/**
	 * @return the stereotype
	 */
	public Stereotype getStereotype() {
		return (Stereotype) getElement();
	}
}
