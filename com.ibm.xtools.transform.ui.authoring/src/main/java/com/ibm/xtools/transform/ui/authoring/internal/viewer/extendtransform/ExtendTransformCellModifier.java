/*
 * Connects the viewer's text cell editors to ExtendTransformData rows. A column property string
 * becomes a column index through the viewer's column names. Values are then read from or written
 * to the row, and each write is reported to the viewer's list so its listeners can react.
 * canModify also records the column being edited, which getCurrentColumn returns.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer.extendtransform;

import com.ibm.xtools.transform.ui.authoring.internal.viewer.IAuthoringCellModifier;

import org.eclipse.swt.widgets.TableItem;

public class ExtendTransformCellModifier
	implements IAuthoringCellModifier
{
	private ExtendTransformViewer extendTransformViewer;
	int currentColumn = 0;

	public ExtendTransformCellModifier(ExtendTransformViewer extendTransformViewer)
	{
		this.extendTransformViewer = extendTransformViewer;
	}

	public boolean canModify(Object element, String property)
	{
		// Every cell is editable; this call is used to remember which column the editor is opening
		// on.
		currentColumn = getColumnIndex(property);
		return true;
	}

	private int getColumnIndex(String columnName)
	{
		// A property that is not among the names gives -1, which ExtendTransformData ignores on
		// write and reads back as an empty string.
		return extendTransformViewer.getColumnNames().indexOf(columnName);
	}

	public int getCurrentColumn()
	{
		return currentColumn;
	}

	public Object getValue(Object element, String property)
	{
		ExtendTransformData data = (ExtendTransformData) element;
		if (data != null)
		{
			return data.getValue(getColumnIndex(property));
		}
		return null;
	}

	public void modify(Object element, String property, Object value)
	{
		// Unlike getValue, modify receives the TableItem, so the row object is taken from the
		// item's data.
		TableItem item = (TableItem) element;
		ExtendTransformData data = (ExtendTransformData) item.getData();
		data.setValue(getColumnIndex(property), value);
		// Notifying the list lets its listeners, such as the viewer's content provider, update the
		// table.
		extendTransformViewer.getExtendTransformList().changed(data);
	}

}
