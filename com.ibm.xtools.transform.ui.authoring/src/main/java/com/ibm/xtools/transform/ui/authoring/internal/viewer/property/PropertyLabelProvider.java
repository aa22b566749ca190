/*
 * Gives each cell the text that PropertyData.getValue returns for its column, cast to String, and
 * no image.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer.property;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels of the property table: the text of each column
 */
public class PropertyLabelProvider
	extends LabelProvider
	implements ITableLabelProvider {

	public String getColumnText(Object element, int columnIndex) {
		// An index outside 0 to 4 yields an empty string.
		return (String) ((PropertyData) element).getValue(columnIndex);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
}
