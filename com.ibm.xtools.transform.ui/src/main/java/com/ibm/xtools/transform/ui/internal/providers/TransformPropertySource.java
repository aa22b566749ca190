/*
 * Exposes the editable transformation properties of a DefaultPropertyTab to an Eclipse property
 * sheet. The constructor asks the factory for one descriptor per editable property, and each
 * descriptor's id is expected to be its AbstractTransformPropertyDescriptor delegate. Reads take
 * the tab's stored string, or the property's own value when the tab has none, and let the delegate
 * convert it. Writes and resets turn the editor value back into a string and store it in the tab.
 */
package com.ibm.xtools.transform.ui.internal.providers;

import com.ibm.xtools.transform.core.ITransformationProperty;
import com.ibm.xtools.transform.ui.internal.dialogs.DefaultPropertyTab;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Eclipse property source for editing Transformation properties
 * 
 * 
 */
public class TransformPropertySource implements IPropertySource {
	private DefaultPropertyTab propTab;
	private IPropertyDescriptor[] propArray;

	/**
	 * Constructor
	 * @param propTab The property tab to take data from
	 */
	public TransformPropertySource(DefaultPropertyTab propTab) {
		this.propTab = propTab;
		populatePropArray();
	}

	/**
	 * Runs only from the constructor, so the descriptor array is a snapshot of the tab's editable
	 * properties at that time.
	 */
	private void populatePropArray() {
		ITransformationProperty[] transformProps = this.propTab
				.getEditableProperties();
		this.propArray = new IPropertyDescriptor[transformProps.length];
		for (int i = 0; i < transformProps.length; i++) {
			this.propArray[i] = TransformPropertyDescriptorFactory.createPropertyDescriptor(transformProps[i]).getPropertyDescriptor();
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#getEditableValue()
	 */
	public Object getEditableValue() {
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return this.propArray;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(java.lang.Object)
	 */
	public Object getPropertyValue(Object id) {
		if (id instanceof AbstractTransformPropertyDescriptor) {
			AbstractTransformPropertyDescriptor delegate = (AbstractTransformPropertyDescriptor) id;
			ITransformationProperty prop = delegate.getTransfromProperty();
			// A string stored in the tab wins. Null means nothing is stored yet, so the property's
			// own value is used instead.
			String curVal = this.propTab.getValueForProp(prop);
			if (curVal == null) {
				Object propValue = prop.getValue();
				if(propValue != null)
					curVal = prop.getValue().toString();
				else
					curVal = ""; //$NON-NLS-1$
				 
				// A value whose text is "null" in any case counts as no value. The Boolean
				// delegate maps the resulting empty string to "false", which is combo index 0.
				if(curVal.equalsIgnoreCase("null")) //$NON-NLS-1$
					curVal = ""; //$NON-NLS-1$
			}
			return delegate.getPropertyValueFromStorageString(curVal);
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(java.lang.Object)
	 */
	public boolean isPropertySet(Object id) {
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(java.lang.Object)
	 */
	public void resetPropertyValue(Object id) {
		if (id instanceof AbstractTransformPropertyDescriptor) {
			AbstractTransformPropertyDescriptor propDesc = (AbstractTransformPropertyDescriptor) id;
			Object defaultVal = propDesc.getTransfromProperty().getValue();
			// Only String values are reset; any other value type leaves the tab unchanged.
			if (defaultVal instanceof String) {
				Object propVal = propDesc
						.getPropertyValueFromStorageString((String) defaultVal);
				// Going through the delegate and back normalises the stored text: for the Boolean
				// delegate, "TRUE" becomes index 1 and is stored as "true".
				String defaultStr = propDesc.getPropertyValueAsString(propVal);
				this.propTab.setValueForProp(propDesc.getTransfromProperty(),
						defaultStr);
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(java.lang.Object, java.lang.Object)
	 */
	public void setPropertyValue(Object id, Object value) {
		if (id instanceof AbstractTransformPropertyDescriptor) {
			AbstractTransformPropertyDescriptor delegate = (AbstractTransformPropertyDescriptor) id;
			ITransformationProperty prop = delegate.getTransfromProperty();
			// The value comes from the cell editor. For a Boolean property it is the combo index,
			// so Integer 1 is stored as "true" and anything else as "false".
			this.propTab
					.setValueForProp(prop, delegate.getPropertyValueAsString(value));
		}
	}

}
