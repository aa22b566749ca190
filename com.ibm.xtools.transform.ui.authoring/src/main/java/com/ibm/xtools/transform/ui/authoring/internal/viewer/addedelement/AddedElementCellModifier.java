/*
 * Cell modifier for the added-element table. It turns a column property into an index through the
 * viewer's column names, reads cell values from AddedElementData and writes trimmed edits back
 * through its setters. canModify stores that index as the current column, which
 * AuthoringTableViewer steps from on Tab. It refuses column 2 unless the row's element type equals
 * the element-extractor label. After each edit, the viewer's added-element list is told the row
 * changed.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer.addedelement;

import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.IAuthoringCellModifier;

import org.eclipse.swt.widgets.TableItem;

public class AddedElementCellModifier implements IAuthoringCellModifier {

	private AddedElementViewer addedElementViewer;
	int currentColumn = 0;
 
	public AddedElementCellModifier(AddedElementViewer transformationExtensionViewer) {
		addedElementViewer = transformationExtensionViewer;
	}

	/**
	 * Returns whether the property can be modified
	 */
	public boolean canModify(Object element, String property) {
		// An unknown property gives -1 from indexOf, which is then stored and allowed.
		currentColumn = getColumnIndex(property);
		if( currentColumn == 2) {
			AddedElementData data = (AddedElementData) element;
			if(!data.getElementType().equals(AuthoringPlugin.getResourceString("authoring.ui.labels.elementextractor")))
				return false;
		}
		return true;
	}
	
	public int getCurrentColumn() {
		return currentColumn;
	}

	private int getColumnIndex(String columnName) {
		return addedElementViewer.getColumnNames().indexOf(columnName);
	}
	/**
	 * Returns the value for the property
	 */
	public Object getValue(Object element, String property) {
		if (element != null) {
			AddedElementData data = (AddedElementData) element;
			return data.getValue(getColumnIndex(property));
		}
		return null;
	}

	/**
	 * Modifies the element
	 */
	public void modify(Object element, String property, Object value) {
		// Find the index of the column
		int columnIndex = getColumnIndex(property);

		// modify receives the TableItem, not the row, so the row is taken from its data.
		TableItem item = (TableItem) element;
		AddedElementData data = (AddedElementData) item.getData();
		// Assumes a String value; "  x " is stored as "x".
		String valueString = ((String)value).trim();

		// Indexes other than 0 to 2 change nothing but still fire the change notice.
		switch (columnIndex) {
		case 0 :
			data.setElementType(valueString);
			addedElementViewer.setNewIDs(valueString);
			break;
		case 1 :
			data.setID(valueString);
			break;
		case 2 :
			data.setTransformID(valueString);
			break;
		}
		addedElementViewer.getAddedElementList().changed(data);
	}
}
