/*
 * Provides the JFace cell-modifier callbacks for the transformation element table, turning the
 * column property string into a column index by looking it up in the viewer's column names. Reads
 * and writes go through TransformationElementData.getValue and setValue, keyed by that index.
 * After a write, the change is reported to the viewer's shared TableViewList. The content provider
 * is registered on that list as a listener and fills in defaults there.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer.transformationelement;

import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.IAuthoringCellModifier;

import org.eclipse.swt.widgets.TableItem;

public class TransformationElementCellModifier implements IAuthoringCellModifier {

    private TransformationElementViewer elementViewer;

    /**
     * Holds the column index found by the latest canModify call, or -1 if its property was not a
     * known column name.
     */
    int currentColumn = 0;

    public TransformationElementCellModifier(TransformationElementViewer tableViewer) {
        elementViewer = tableViewer;
    }

    /**
     * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
     */
    public boolean canModify(Object element, String property) {
        // Records the column as a side effect, so getCurrentColumn reports the cell the table last
        // asked about.
        currentColumn = getColumnIndex(property);
        if (currentColumn == TransformationElementViewer.PACKAGE_COLUMN_INDEX
            || currentColumn == TransformationElementViewer.CLASS_COLUMN_INDEX) {
            TransformationElementData data = (TransformationElementData) element;
            // Rows typed as a transform have their class and package cells locked, matching
            // TransformationElementData.setValue, which blanks those fields for that type.
            if (data.getElementType().equals(
                AuthoringPlugin.getResourceString("authoring.ui.labels.elementtransform"))) {
                return false;
            }
        }
        return true;
    }

    public int getCurrentColumn() {
        return currentColumn;
    }

    private int getColumnIndex(String property) {
        // Gives -1 for an unknown property, which getValue turns into "" and setValue ignores.
        return elementViewer.getColumnNames().indexOf(property);
    }

    /**
     * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
     */
    public Object getValue(Object element, String property) {
        TransformationElementData data = (TransformationElementData) element;
        return data.getValue(getColumnIndex(property));
    }

    /**
     * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object, java.lang.String,
     *      java.lang.Object)
     */
    public void modify(Object element, String property, Object value) {
        // JFace passes the table item here rather than the data, so the row object is unwrapped
        // from it.
        TableItem tableItem = (TableItem) element;
        TransformationElementData data = (TransformationElementData) tableItem.getData();

        data.setValue(getColumnIndex(property), value);
        // Lets list listeners such as the viewer's content provider add defaults and refresh the
        // row.
        elementViewer.getTransformationElementList().changed(data);

    }

}
