// Stands in for the host's common UI extended property descriptor.
package com.ibm.xtools.common.ui.services.properties.internal.extended;

import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * A property descriptor whose property a {@link PropertySource} keeps; a change of the value is
 * handed to {@link #setPropertyValue(Object)}, which writes it to the element.
 */
public class ExtendedPropertyDescriptor extends PropertyDescriptor {

	private boolean readOnly = false;

	/**
	 * Creates the descriptor of the property with the id and display name.
	 */
	public ExtendedPropertyDescriptor(Object id, String displayName) {
		super(id, displayName);
	}

	/**
	 * @return whether the property cannot be changed
	 */
	public boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * Sets whether the property cannot be changed.
	 */
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * Writes the new value of the property to the element; nothing by default.
	 */
	public void setPropertyValue(Object value) {
		// the property source keeps the value
	}
}
