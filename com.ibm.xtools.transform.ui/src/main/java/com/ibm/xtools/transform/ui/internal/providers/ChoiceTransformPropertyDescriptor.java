package com.ibm.xtools.transform.ui.internal.providers;

import com.ibm.xtools.transform.core.ITransformationProperty;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * A property of metatype <code>choice</code>: its declared value lists the choices, separated
 * by commas; the index of the choice picked is stored, and handed to the transformation as an
 * Integer.
 */
public class ChoiceTransformPropertyDescriptor extends AbstractTransformPropertyDescriptor {

	/**
	 * @param transProp the transformation property this object represents
	 */
	public ChoiceTransformPropertyDescriptor(ITransformationProperty transProp) {
		super(transProp);
	}

	/**
	 * @return the index stored, 0 where the string is no index
	 */
	public Object getPropertyValueFromStorageString(String curVal) {
		try {
			return Integer.valueOf(curVal.trim());
		} catch (NumberFormatException e) {
			return Integer.valueOf(0);
		}
	}

	/**
	 * @see com.ibm.xtools.transform.ui.internal.providers.AbstractTransformPropertyDescriptor#getPropertyValueAsString(java.lang.Object)
	 */
	public String getPropertyValueAsString(Object value) {
		return String.valueOf(((Integer) value).intValue());
	}

	/**
	 * @see com.ibm.xtools.transform.ui.internal.providers.AbstractTransformPropertyDescriptor#createPropertyDescriptor(com.ibm.xtools.transform.core.ITransformationProperty)
	 */
	public IPropertyDescriptor createPropertyDescriptor(ITransformationProperty transProp) {
		List choices = new ArrayList();
		String[] parts = String.valueOf(transProp.getValue()).split(","); //$NON-NLS-1$
		for (int i = 0; i < parts.length; i++) {
			choices.add(parts[i].trim());
		}
		return new ComboBoxPropertyDescriptor(this, transProp.getName(),
			(String[]) choices.toArray(new String[choices.size()]));
	}
}
