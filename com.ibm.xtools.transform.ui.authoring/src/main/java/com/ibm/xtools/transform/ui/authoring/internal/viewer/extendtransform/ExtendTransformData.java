/*
 * Holds one row of the extend-transform table: ID and name from TableViewData, a target transform
 * ID, and the row's own list of added elements. Columns 0, 1 and 2 map to ID, name and target
 * transform; values are trimmed on write and passed through convertToString on read.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer.extendtransform;

import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewData;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewList;

public class ExtendTransformData
	extends TableViewData
{
	private String targetTransform = "";
	TableViewList addedElementList = null;

	public ExtendTransformData()
	{
		super();
		// Each new row gets its own empty list for the added-element viewer to show.
		addedElementList = new TableViewList();
	}

	public String getTargetTransform()
	{
		return targetTransform;
	}

	public void setTargetTransform(String targetTransform)
	{
		this.targetTransform = targetTransform;
	}

	public TableViewList getAddedElementList()
	{
		return addedElementList;
	}

	public void setAddedElementList(TableViewList addedElementList)
	{
		this.addedElementList = addedElementList;
	}

	public void setValue(int columnIndex, Object value)
	{
		// The value must be a String, since it is cast and trimmed; indexes outside 0 to 2 change
		// nothing.
		String valueString = ((String) value).trim();
		switch (columnIndex)
		{
		case 0:
			setID(valueString);
			break;
		case 1:
			setName(valueString);
			break;
		case 2:
			setTargetTransform(valueString);
			break;
		}
	}

	public Object getValue(int columnIndex)
	{
		// Returned for any unmatched index, such as the -1 the cell modifier gives for an unknown
		// property.
		Object result = "";
		switch (columnIndex)
		{
		case 0:
			result = convertToString(getID());
			break;
		case 1:
			result = convertToString(getName());
			break;
		case 2:
			result = convertToString(getTargetTransform());
			break;
		}
		return result;
	}

}
