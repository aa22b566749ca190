// Stands in for the host's common UI extended property source interface.
package com.ibm.xtools.common.ui.services.properties.internal.extended;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * A property source that is filled property by property and with other sources.
 */
public interface IExtendedPropertySource extends IPropertySource {

	/**
	 * Keeps the value of the property with the id.
	 */
	void addProperty(Object id, Object value);

	/**
	 * Adds the descriptor of a property.
	 */
	void addPropertyDescriptor(IPropertyDescriptor descriptor);

	/**
	 * Adds the properties of another source.
	 */
	void addPropertySource(IPropertySource propertySource);
}
