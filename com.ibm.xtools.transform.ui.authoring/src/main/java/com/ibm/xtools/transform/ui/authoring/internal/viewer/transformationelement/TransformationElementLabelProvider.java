/*
 * Supplies the element table's cell text straight from TransformationElementData.getValue for the
 * requested column index, and no images.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer.transformationelement;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class TransformationElementLabelProvider
    extends LabelProvider
    implements ITableLabelProvider {

    public String getColumnText(Object element, int columnIndex) {
        TransformationElementData data = (TransformationElementData) element;
        return (String) data.getValue(columnIndex);
    }

    public Image getColumnImage(Object element, int columnIndex) {
        return null;
    }

}
