// Stands in for the host's model services layer UI boolean property helper.
package com.ibm.xtools.msl.ui.internal.views.properties;

import org.eclipse.emf.ecore.EObject;

/**
 * Reads and writes one boolean property of an element through the two hooks.
 */
public abstract class BooleanPropertyHelper {

	private final EObject element;

	/**
	 * Creates the helper of the element.
	 */
	public BooleanPropertyHelper(EObject element) {
		this.element = element;
	}

	/**
	 * @return the element
	 */
	public EObject getElement() {
		return element;
	}

	/**
	 * @return the value of the property, as a Boolean
	 */
	public Object getValue() {
		return Boolean.valueOf(getBooleanValue());
	}

	/**
	 * Sets the property from a Boolean, or from its text.
	 */
	public void setValue(Object value) {
		setBooleanValue(value instanceof Boolean ? ((Boolean) value).booleanValue() : Boolean.valueOf(String.valueOf(value)).booleanValue());
	}

	/**
	 * @return the value of the property
	 */
	protected abstract boolean getBooleanValue();

	/**
	 * Writes the value of the property.
	 */
	protected abstract void setBooleanValue(boolean value);
}
