/*
 * Edit part for the compartment of an activity shape, built on the partition edit part with its
 * own resize policy and canonical policy added. It offers a show-compartment property whose value
 * comes from the part's visibility. Slot additions and removals lead only to a visibility refresh.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedBooleanPropertyDescriptor;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.ActivityCompartmentResizeEditPolicy;
import com.ibm.xtools.uml.diagrams.activity.internal.editpolicies.CanonicalActivityElementEditPolicy;
import com.ibm.xtools.uml.diagrams.activity.internal.properties.ActivityPropertyDescriptorFactory;

import java.util.Map;

import org.eclipse.gef.EditPolicy;

public class ActivityCompartmentEditPart 
	extends PartitionEditPart {

	public ActivityCompartmentEditPart(IShapeCompartmentView view){
		super(view);
	}
		
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Runs after super.createDefaultEditPolicies, so it replaces any policy the superclass put
		// under the primary drag role.
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new ActivityCompartmentResizeEditPolicy());
		installEditPolicy("Canonical", new CanonicalActivityElementEditPolicy()); //$NON-NLS-1$
	}	

		
	public void addShowCompartmentDescriptor(Map descriptors) {
		descriptors.put(ActivityPropertyDescriptorFactory.getShowActivityCompartmentPropertyDescriptor(getPropertySource()), this);
	}	
	
	public Object getPropertyDescriptorValue(Object id) {
		
		if ("ShowActivityCompartment".equals(id)) { //$NON-NLS-1$
			// The visibility flag is turned into the index form the extended boolean descriptor
			// expects, not returned as a plain Boolean.
			return ExtendedBooleanPropertyDescriptor.valueToIndex(new Boolean(isVisible()));
		} else {
			return super.getPropertyDescriptorValue(id);
		}
	}

	// Elements added to or removed from a slot only refresh the visibility
	protected void handleNotificationEvent(NotificationEvent event)
	{
		// Slot events never reach super.handleNotificationEvent; every other event goes to it
		// unchanged.
		if (event.isElementAddedToSlot() || event.isElementRemovedFromSlot()) {
			refreshVisibility();
		} else {
			super.handleNotificationEvent(event);
		}
	}
}
