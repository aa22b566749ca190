// Stands in for the host's common UI element value.
package com.ibm.xtools.common.ui.services.properties.internal.extended;

import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * A property value together with the descriptor of its property, as cell editors that open
 * property pages get it.
 */
public class ElementValue {

	private final IPropertyDescriptor descriptor;

	private final Object value;

	/**
	 * Pairs the descriptor and the value.
	 */
	public ElementValue(IPropertyDescriptor descriptor, Object value) {
		this.descriptor = descriptor;
		this.value = value;
	}

	/**
	 * @return the descriptor of the property
	 */
	public IPropertyDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * @return the value
	 */
	public Object getValue() {
		return value;
	}

	/** {@inheritDoc} */
	public String toString() {
		return String.valueOf(value);
	}
}
