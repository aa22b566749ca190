package com.ibm.xtools.transform.ui.internal.providers;

import com.ibm.xtools.transform.core.ITransformationProperty;

import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Intermediary between eclipse provided prop sources and TransformationProperties
 * 
 *
 */
public class BooleanTransformPropertyDescriptor extends AbstractTransformPropertyDescriptor {

	private static String falseString = "false"; //$NON-NLS-1$
	private static String trueString = "true"; //$NON-NLS-1$
	private static Integer falseInt = new Integer(0);;
	private static Integer trueInt = new Integer(1);;


	/**
	 * Boolean delegate
	 * @param transProp transformation property this object represents
	 */
	public BooleanTransformPropertyDescriptor(ITransformationProperty transProp) {
		super(transProp);
	}

	/**
	 * Convert a string to the combo box index of a boolean value
	 * 
	 * @param curVal
	 *            A string
	 * @return <b>1</b> if the current string is "true" (ignoring case).
	 *         Otherwise <b>0</b>.
	 */
	public Object getPropertyValueFromStorageString(String curVal) {
		// curVal must not be null. An empty stored value counts as false, so it maps to index 0.
		if(curVal.length() == 0)
			curVal = falseString;
		if (curVal.equalsIgnoreCase(trueString))
			return trueInt;
		else
			return falseInt;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.transform.ui.internal.providers.AbstractTransformPropertyDescriptor#getPropertyValueAsString()
	 */
	public String getPropertyValueAsString(Object value) {		
		// value must be an Integer or the cast throws. Any index other than 1, such as 0, is
		// stored as "false".
		if((((Integer)value).intValue()) == 1)
			return trueString;
		else
			return falseString;
	}

	/**
	 * Create the appropriate property descriptor 
	 * 
	 * @param transProp
	 *            A Transformation Property which describe this property. This is
	 *            used to determine the display name for this property.
	 * @return A property descriptor.
	 */
	public IPropertyDescriptor createPropertyDescriptor(ITransformationProperty transProp) {
		// The order must match getPropertyValueFromStorageString: index 0 is "false" and index 1
		// is "true".
		String[] trueFalse = { falseString, trueString };
		return new ComboBoxPropertyDescriptor(this, transProp.getName(),
				trueFalse);
	}
}
