package com.ibm.xtools.transform.ui.authoring.internal.viewer.uml2kind;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Responsible for obtaining text for the cells of the table of rules for the
 * element rules wizard page.
 */
public class Uml2kindElementLabelProvider
	extends LabelProvider
	implements ITableLabelProvider
{

	/**
	 * @see ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex){
		Uml2kindElementData data = (Uml2kindElementData) element;
		// The column index from the table maps directly onto the *_COLUMN_INDEX constants, so
		// getValue gives the cell text.
		return (String) data.getValue(columnIndex);
	}

	/**
	 * @see ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex){
		// Cells show text only, never an image.
		return null;
	}

}
