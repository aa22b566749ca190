// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.requests;

import org.eclipse.gef.Request;

/**
 * A request to change a property of a view.
 */
public class ChangePropertyValueRequest extends Request {

	/** The type. */
	public static final String REQ_PROPERTY_CHANGE = "property_change"; //$NON-NLS-1$

	private final String label;

	private final String propertyID;

	private final Object value;

	/** Creates the request. */
	public ChangePropertyValueRequest(String label, String propertyID, Object value) {
		super(REQ_PROPERTY_CHANGE);
		this.label = label;
		this.propertyID = propertyID;
		this.value = value;
	}

	/** @return the label */
	public String getPropertyName() {
		return label;
	}

	/** @return the id */
	public String getPropertyID() {
		return propertyID;
	}

	/** @return the value */
	public Object getValue() {
		return value;
	}
}
