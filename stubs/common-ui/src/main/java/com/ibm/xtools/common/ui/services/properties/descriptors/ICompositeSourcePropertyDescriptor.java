// Stands in for the host's common UI composite-source property descriptor.
package com.ibm.xtools.common.ui.services.properties.descriptors;

import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * A property descriptor that reads and writes its property itself; a
 * {@link CompositePropertySource} gathers such descriptors.
 */
public interface ICompositeSourcePropertyDescriptor extends IPropertyDescriptor {

	/**
	 * @return whether the property cannot be changed
	 */
	boolean isReadOnly();

	/**
	 * @return the value of the property
	 */
	Object getPropertyValue();

	/**
	 * Changes the property to the value.
	 */
	void setPropertyValue(Object value);
}
