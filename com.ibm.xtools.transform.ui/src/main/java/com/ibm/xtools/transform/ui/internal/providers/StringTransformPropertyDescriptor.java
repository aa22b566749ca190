/*
 * Shows a transformation property as a plain text cell in the property sheet. The stored string is
 * handed to the sheet as it is, and the edited value is turned back into a string with toString.
 */
package com.ibm.xtools.transform.ui.internal.providers;

import com.ibm.xtools.transform.core.ITransformationProperty;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * A property edited as text and stored as it is.
 */
public class StringTransformPropertyDescriptor extends AbstractTransformPropertyDescriptor {

	/**
	 * @param transProp the transformation property this object represents
	 */
	public StringTransformPropertyDescriptor(ITransformationProperty transProp) {
		super(transProp);
	}

	/**
	 * @see com.ibm.xtools.transform.ui.internal.providers.AbstractTransformPropertyDescriptor#getPropertyValueFromStorageString(java.lang.String)
	 */
	public Object getPropertyValueFromStorageString(String curVal) {
		// There is no parsing, so a null stored string reaches the sheet as null.
		return curVal;
	}

	/**
	 * @see com.ibm.xtools.transform.ui.internal.providers.AbstractTransformPropertyDescriptor#getPropertyValueAsString(java.lang.Object)
	 */
	public String getPropertyValueAsString(Object value) {
		// A cleared or never-set value is stored as the empty string instead of null.
		return (value == null) ? "" : value.toString(); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.xtools.transform.ui.internal.providers.AbstractTransformPropertyDescriptor#createPropertyDescriptor(com.ibm.xtools.transform.core.ITransformationProperty)
	 */
	public IPropertyDescriptor createPropertyDescriptor(ITransformationProperty transProp) {
		// Passing this as the id ties the sheet's descriptor to this intermediary, as the base
		// class asks; the display name is the property's name.
		return new TextPropertyDescriptor(this, transProp.getName());
	}
}
