// Stands in for the host's UML diagram base (com.ibm.xtools.uml.diagram).
package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.ShapeResizableEditPolicy;

/**
 * Resizes a compartment that does not collapse, along its direction.
 */
public class NonCollapsableCompartmentEditPolicy extends ShapeResizableEditPolicy {

	/** @return whether the compartment runs horizontally */
	protected boolean isHorizontal() {
		return false;
	}
}
