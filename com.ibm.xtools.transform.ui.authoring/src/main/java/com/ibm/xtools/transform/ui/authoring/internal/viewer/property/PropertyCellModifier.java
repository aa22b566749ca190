/*
 * Maps a column name to its index through the viewer's column names, then reads or writes that
 * column of a PropertyData row. After each write it passes the row to changed on the viewer's
 * property list.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer.property;

import com.ibm.xtools.transform.ui.authoring.internal.viewer.IAuthoringCellModifier;

import org.eclipse.swt.widgets.TableItem;

/**
 * Edits the cells of the property table
 */
public class PropertyCellModifier implements IAuthoringCellModifier {

	private PropertyViewer propertyViewer;

	int currentColumn = 0;

	public PropertyCellModifier(PropertyViewer viewer) {
		propertyViewer = viewer;
	}

	public boolean canModify(Object element, String property) {
		// Every cell may be edited; the call only records the column as current. An unknown name
		// gives -1 from indexOf.
		currentColumn = getColumnIndex(property);
		return true;
	}

	public int getCurrentColumn() {
		return currentColumn;
	}

	private int getColumnIndex(String property) {
		return propertyViewer.getColumnNames().indexOf(property);
	}

	public Object getValue(Object element, String property) {
		return ((PropertyData) element).getValue(getColumnIndex(property));
	}

	public void modify(Object element, String property, Object value) {
		// modify receives the TableItem, not the row, so the PropertyData comes from its data;
		// getValue receives the row itself.
		PropertyData data = (PropertyData) ((TableItem) element).getData();
		data.setValue(getColumnIndex(property), value);
		propertyViewer.getPropertyList().changed(data);
	}
}
