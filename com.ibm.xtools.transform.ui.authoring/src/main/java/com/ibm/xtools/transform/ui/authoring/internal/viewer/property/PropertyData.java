package com.ibm.xtools.transform.ui.authoring.internal.viewer.property;

import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewData;

/**
 * A row of the property table: a property of a transformation or of a
 * transformation extension
 */
public class PropertyData
	extends TableViewData {

	private String propertyValue = "";//$NON-NLS-1$
	private boolean readOnly = false;
	private String metaType = "";//$NON-NLS-1$

	/**
	 * @return the name of the property
	 */
	public String getPropertyName() {
		return getName();
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public String getMetaType() {
		return metaType;
	}

	/**
	 * Sets a column from the text of its cell editor; the read only column
	 * takes "true" or "false".
	 */
	public void setValue(int index, Object value) {
		String newValue = ((String) value).trim();
		switch (index) {
			case (PropertyViewer.ID_COLUMN_INDEX) : {
				setID(newValue);
				break;
			}
			case (PropertyViewer.NAME_COLUMN_INDEX) : {
				setName(newValue);
				break;
			}
			case (PropertyViewer.VALUE_COLUMN_INDEX) : {
				propertyValue = newValue;
				break;
			}
			case (PropertyViewer.READONLY_COLUMN_INDEX) : {
				readOnly = Boolean.valueOf(newValue).booleanValue();
				break;
			}
			case (PropertyViewer.METATYPE_COLUMN_INDEX) : {
				metaType = newValue;
				break;
			}
		}
	}

	/**
	 * @return the text of a column
	 */
	public Object getValue(int index) {
		switch (index) {
			case (PropertyViewer.ID_COLUMN_INDEX) :
				return convertToString(getID());
			case (PropertyViewer.NAME_COLUMN_INDEX) :
				return convertToString(getName());
			case (PropertyViewer.VALUE_COLUMN_INDEX) :
				return convertToString(propertyValue);
			case (PropertyViewer.READONLY_COLUMN_INDEX) :
				return String.valueOf(readOnly);
			case (PropertyViewer.METATYPE_COLUMN_INDEX) :
				return convertToString(metaType);
			default :
				return ""; //$NON-NLS-1$
		}
	}
}
