package com.ibm.xtools.uml.diagrams.statechart.internal.properties;

import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedBooleanPropertyDescriptor;
import com.ibm.xtools.uml.diagrams.statechart.internal.l10n.StatechartResourceMgr;

/**
 * Makes the property descriptors of the statechart shapes and connectors.
 */
public final class StateChartPropertyDescriptorFactory {

	private StateChartPropertyDescriptorFactory() {
		super();
	}

	/**
	 * @return the descriptor that shows or hides a compartment's title
	 */
	public static ExtendedBooleanPropertyDescriptor getShowCompartmentTitlePropertyDescriptor(Object propertySource) {
		return new ExtendedBooleanPropertyDescriptor("ShowCompartmentTitle", //$NON-NLS-1$
			StatechartResourceMgr.getInstance().getString("ShowCompartmentTitle.PropertyLabel")); //$NON-NLS-1$
	}

	/**
	 * @return the descriptor that shows or hides a transition's events compartment
	 */
	public static ExtendedBooleanPropertyDescriptor getShowEventsCompartmentPropertyDescriptor(Object propertySource) {
		return new ExtendedBooleanPropertyDescriptor("ShowEventsCompartment", //$NON-NLS-1$
			StatechartResourceMgr.getInstance().getString("ShowEventsCompartment.PropertyLabel")); //$NON-NLS-1$
	}
}
