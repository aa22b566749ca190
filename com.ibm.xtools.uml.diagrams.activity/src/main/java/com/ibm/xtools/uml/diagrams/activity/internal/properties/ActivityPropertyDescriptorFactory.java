package com.ibm.xtools.uml.diagrams.activity.internal.properties;

import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedBooleanPropertyDescriptor;
import com.ibm.xtools.uml.diagrams.activity.internal.l10n.ActivityResourceMgr;

/**
 * Makes the property descriptors of the activity shapes.
 */
public final class ActivityPropertyDescriptorFactory {

	private ActivityPropertyDescriptorFactory() {
		super();
	}

	/**
	 * @return the descriptor that shows or hides a partition
	 */
	public static ExtendedBooleanPropertyDescriptor getShowPartitionPropertyDescriptor(Object propertySource) {
		return new ExtendedBooleanPropertyDescriptor(ActivityProperties.ID_SHOW_ACTIVITY_PARTITION,
			ActivityResourceMgr.getInstance().getString("ShowActivityPartition.PropertyLabel")); //$NON-NLS-1$
	}

	/**
	 * @return the descriptor that shows or hides the activity compartment
	 */
	public static ExtendedBooleanPropertyDescriptor getShowActivityCompartmentPropertyDescriptor(Object propertySource) {
		return new ExtendedBooleanPropertyDescriptor(ActivityProperties.ID_SHOW_ACTIVITY_COMPARTMENT,
			ActivityResourceMgr.getInstance().getString("ShowActivityCompartment.PropertyLabel")); //$NON-NLS-1$
	}
}
