package com.ibm.xtools.uml.diagrams.activity.internal.editpolicies;

import com.ibm.xtools.uml.diagram.internal.editpolicies.NonCollapsableCompartmentEditPolicy;
import com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityCompartmentEditPart;

import org.eclipse.gef.EditPart;

/**
 * Customization of the Partition/ActivityGroup compartments in order to support
 * interpreting horizontal/vertical orientations.
 * 
 */
public class ActivityCompartmentResizeEditPolicy
		extends NonCollapsableCompartmentEditPolicy {

	/**
	 * A vertical activity compartment reports itself as not horizontal, so resizing follows the
	 * toggled orientation. Any other host keeps the inherited orientation rule.
	 */
	@Override
	protected boolean isHorizontal() {
		EditPart theHost = getHost();
		if (theHost instanceof ActivityCompartmentEditPart) {
			// variables for Toggle Orientation feature
			ActivityCompartmentEditPart theEditPart =
				(ActivityCompartmentEditPart) theHost;
			return !theEditPart.isVertical();
		} else {
			return super.isHorizontal();
		}
	}
}
