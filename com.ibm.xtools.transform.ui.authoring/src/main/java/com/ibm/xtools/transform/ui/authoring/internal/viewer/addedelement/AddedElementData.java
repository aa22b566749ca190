/*
 * Row model for the added-element table, showing element type, inherited ID and transform ID as
 * columns 0, 1 and 2.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer.addedelement;

import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewData;

public class AddedElementData extends TableViewData {

	private String elementType = ""; //$NON-NLS-1$
	private String transformID = ""; //$NON-NLS-1$

	public String getElementType() {
		return elementType;
	}

	public void setElementType(String name) {
		elementType = name;
	}

	public String getTransformID() {
		return transformID;
	}

	public void setTransformID(String transformID) {
		this.transformID = transformID;
	}

	/**
	 * Does nothing; the cell modifier edits through the typed setters.
	 */
	public void setValue(int nColumnIndex, Object o) {
	}

	public Object getValue(int columnIndex) {
		Object result = null;
		// Null fields come back as ""; indexes outside 0 to 2 give null.
		switch (columnIndex) {
		case 0 :
			result = convertToString(getElementType());
			break;
		case 1 :
			result = convertToString(getID());
			break;
		case 2 :
			result = convertToString(getTransformID());
			break;
		}
		return result;
	}

}
