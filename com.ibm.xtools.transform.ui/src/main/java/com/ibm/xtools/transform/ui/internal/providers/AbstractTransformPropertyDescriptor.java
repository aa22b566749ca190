package com.ibm.xtools.transform.ui.internal.providers;

import com.ibm.xtools.transform.core.ITransformationProperty;

import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Intermediary between a transformation property and the property sheet: the sheet's property
 * descriptor (whose id is this object), and the conversion between the value the sheet edits
 * and the string the configuration stores.
 */
public abstract class AbstractTransformPropertyDescriptor {

	private final ITransformationProperty property;

	private IPropertyDescriptor propertyDescriptor;

	/**
	 * @param property the transformation property this object represents
	 */
	public AbstractTransformPropertyDescriptor(ITransformationProperty property) {
		this.property = property;
	}

	/**
	 * @return the transformation property this object represents
	 */
	public ITransformationProperty getTransfromProperty() {
		return property;
	}

	/**
	 * @return the property sheet's descriptor, made on first use
	 */
	public IPropertyDescriptor getPropertyDescriptor() {
		if (propertyDescriptor == null) {
			propertyDescriptor = createPropertyDescriptor(property);
		}
		return propertyDescriptor;
	}

	/**
	 * @param curVal the stored string
	 * @return the value the property sheet edits
	 */
	public abstract Object getPropertyValueFromStorageString(String curVal);

	/**
	 * @param value the value the property sheet edited
	 * @return the string to store
	 */
	public abstract String getPropertyValueAsString(Object value);

	/**
	 * @param transProp the transformation property
	 * @return the property sheet's descriptor of the property, with this object as its id
	 */
	public abstract IPropertyDescriptor createPropertyDescriptor(ITransformationProperty transProp);
}
