/*
 * Supplies each cell's text by asking the row's ExtendTransformData for that column's value, and
 * shows no images.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer.extendtransform;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ExtendTransformLabelProvider
	extends LabelProvider
	implements ITableLabelProvider
{
	public String getColumnText(Object element, int columnIndex)
	{
		ExtendTransformData data = (ExtendTransformData) element;
		// The cast relies on the row returning a String for this column.
		return (String) data.getValue(columnIndex);
	}

	public Image getColumnImage(Object element, int columnIndex)
	{
		return null;
	}
}
