/*
 * Routes JFace cell-modifier calls to table columns by property key. The constructor keys each
 * column by its index as a string, "0", "1" and so on. getProperties returns these keys, and
 * getCellEditors builds editors in list order. Both therefore need the constructor's column list
 * for keys and editors to line up.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs.collections.editor;

import com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns.CollectionColumn;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

public class CollectionCellModifier
    implements ICellModifier {

    private final Map propertyToColumnMap = new HashMap();

    private final TableViewer viewer;
    
    private String[] properties;

    public CollectionCellModifier(TableViewer viewer, List columns) {
        this.viewer = viewer;
    	// Construct properties only once.
        properties = new String[columns.size()];
        for (int i = 0; i < columns.size(); i++) {
            CollectionColumn column = (CollectionColumn) columns.get(i);
            properties[i] = String.valueOf(i);
            propertyToColumnMap.put(properties[i], column);
        }
    }

    public boolean canModify(Object element, String property) {
        CollectionColumn column = (CollectionColumn) this.propertyToColumnMap.get(property);
        return column.canModify(element, property);
    }

    public Object getValue(Object element, String property) {
        CollectionColumn column = (CollectionColumn) this.propertyToColumnMap.get(property);
        return column.getValue(element, property);
    }

    public void modify(Object element, String property, Object value) {
        // A null value is dropped, so no column ever receives a null write.
        if (value == null) {
            return;
        }
        CollectionColumn column = (CollectionColumn) this.propertyToColumnMap.get(property);
        column.modify(element, property, value);
        // Refreshing redraws every row so that the cell text shows the written value.
        this.viewer.refresh();
    }

    public CellEditor[] getCellEditors(List columns, Composite parent) {
        CellEditor[] cellEditors = new CellEditor[columns.size()];
        for (int i = 0; i < columns.size(); i++) {
            CollectionColumn column = (CollectionColumn) columns.get(i);
            cellEditors[i] = column.getCellEditor(parent);
        }
        return cellEditors;
    }

    /**
     * Returns the keys built in the constructor whatever list is passed in.
     */
    public String[] getProperties(List columns) {
        return properties;
    }
}
