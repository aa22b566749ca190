package com.ibm.xtools.ras.profile.defauld.component.editor.pages.internal;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;

/**
 * Cell editor for interface spec. Implements traversing with tab, shift-tab
 * and arrow traversal, to support editing all cells in the interface table
 * with keyboard.
 */
public class InterfaceSpecCellEditor extends TextCellEditor implements TraverseListener {

	protected TableViewer viewer = null;
	/**
	 * Index of the column this editor serves, fixed at construction.
	 */
	protected int column = -1;
	
	/**
	 * Constructor.
	 * @param viewer
	 * @param parent
	 * @param column
	 */
	public InterfaceSpecCellEditor(TableViewer viewer, Composite parent, int column) {
		super(parent);
		this.column = column;
		this.viewer = viewer;		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.CellEditor#createControl(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createControl(Composite parent) {
		super.createControl(parent);
		// Can only be attached after super.createControl has created text.
		text.addTraverseListener(this);
		return text;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.TraverseListener#keyTraversed(org.eclipse.swt.events.TraverseEvent)
	 */
	public void keyTraversed(TraverseEvent event) {
		// Column count comes from the column properties, so those must match the table's real
		// columns.
		int numberOfColumns = viewer.getColumnProperties().length;
		Table table = viewer.getTable();
		// The row comes from the table selection, which is -1 when nothing is selected.
		int elementIndex = table.getSelectionIndex();
		int newColumn;
		
		if (event.detail == SWT.TRAVERSE_ARROW_NEXT || event.detail == SWT.TRAVERSE_TAB_NEXT) {
			// The last column wraps to the first column of the next row. For example, with 3
			// columns, column 2 of row 4 moves to column 0 of row 5.
			if (column == numberOfColumns - 1) {
				// move to first column of next line
				elementIndex = elementIndex + 1;
				newColumn = 0;
			} else {
				// move to next column
				newColumn = column + 1;
			}
			// On the last row nothing is done and doit stays true, so SWT's default traversal
			// applies.
			if (elementIndex < table.getItemCount()) {
				// Cancels SWT's default focus traversal so that editing moves to the chosen cell
				// instead.
				event.doit = false;
				gotoCell(elementIndex, newColumn);
			}
		}
		if (event.detail == SWT.TRAVERSE_ARROW_PREVIOUS || event.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
			if (column == 0) {
				// move to last column of previous line
				elementIndex = elementIndex - 1;
				newColumn = numberOfColumns - 1;
			} else {
				// move to previous column
				newColumn = column - 1;
			}
			// At column 0 of row 0 the event is left to the default traversal.
			if (elementIndex >= 0) {
				event.doit = false;
				gotoCell(elementIndex, newColumn);
			}
		}
		
	}
	
	/**
	 * @param elementIndex
	 * @param theColumn
	 */
	protected void gotoCell(int elementIndex, int theColumn) {
		Object elementToEdit = getElementAtTableIndex(elementIndex);
		// Skips indexes that have no element.
		if (elementToEdit != null) {
			viewer.editElement(elementToEdit, theColumn);
		}
	}
	
	/**
	 * @param elementIndex
	 * @return Object
	 */
	public Object getElementAtTableIndex(int elementIndex) {
		return viewer.getElementAt(elementIndex);
	}

}
