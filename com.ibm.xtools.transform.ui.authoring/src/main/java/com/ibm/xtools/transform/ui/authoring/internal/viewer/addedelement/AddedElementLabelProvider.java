/*
 * Supplies cell text by asking each AddedElementData row for its column value and shows no images;
 * columns outside 0 to 2 get null text.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer.addedelement;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class AddedElementLabelProvider extends LabelProvider implements ITableLabelProvider {

	public String getColumnText(Object element, int columnIndex) {
		AddedElementData data = (AddedElementData) element; 
		return (String) data.getValue(columnIndex);
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}
	
	
}
