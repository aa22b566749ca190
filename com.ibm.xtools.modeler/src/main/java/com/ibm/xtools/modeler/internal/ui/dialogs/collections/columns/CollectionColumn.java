package com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * A column of the collections table: its title, the text of each row's cell and, where the
 * column allows it, the editing of the cell. A plain column shows text only.
 */
public abstract class CollectionColumn {

	/**
	 * @return the title of the column
	 */
	public abstract String getName();

	/**
	 * @return the text of the row element's cell
	 */
	public abstract String getCellText(EObject element);

	/**
	 * @return the editor of the column's cells, or null where they are not edited
	 */
	public CellEditor getCellEditor(Composite parent) {
		return null;
	}

	/**
	 * @return whether the row element's cell can be edited
	 */
	public boolean canModify(Object element, String property) {
		return false;
	}

	/**
	 * @return the value of the row element's cell, as its editor takes it
	 */
	public Object getValue(Object element, String property) {
		return null;
	}

	/**
	 * Writes the edited value of the row element's cell.
	 */
	public void modify(Object element, String property, Object value) {
		// a plain column is not edited
	}
}
