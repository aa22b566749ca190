/*
 * Extends a JFace table viewer with keyboard-driven cell editing. Tab and Shift-Tab move the cell
 * editor to the next or previous column of the first selected row. Releasing Insert opens the
 * selected row for editing at a set column. Column moves work only when the viewer's cell modifier
 * is an IAuthoringCellModifier, which reports the column to step from; otherwise traversal keeps
 * its default behaviour. The key listener is added in the constructor, but the lazily built
 * traverse listener is not registered by this class and is handed out by getTraversListener.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class AuthoringTableViewer extends TableViewer {

	/**
	 * Traverse Listener.
	 */
	class TraverseListener implements Listener {

		/**
		 * Handle an event.
		 * 
		 * @see org.eclipse.swt.widgets.Listener#handleEvent(Event)
		 */
		public void handleEvent(Event e) {
			// Setting doit to false cancels the traversal, so Escape and Return never move focus
			// away from the table.
			if (e.detail == SWT.TRAVERSE_ESCAPE || e.detail == SWT.TRAVERSE_RETURN) {
				e.doit = false;
			}
			// Tab is cancelled only when a move happened, so at the last column normal focus
			// traversal goes ahead.
			if (e.detail == SWT.TRAVERSE_TAB_NEXT && moveToNextColumn()) {
				e.doit = false;
			}
			if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS && moveToPreviousColumn()) { 
				e.doit = false;
			}
		}
	}

	/**
	 * Column that Insert starts editing in; defaults to the first column.
	 */
	protected int editableColumnIndex = 0;
	private TraverseListener traverseListener = null;

	/**
	 * Constructor
	 * 
	 * @param table
	 */
	public AuthoringTableViewer(Table table) {
		super(table);
		addTableKeyListener();
	}

	/**
	 * Steps back from the modifier's current column on the first selected row, for example from
	 * column 2 to column 1; at column 0, with no selection or with another modifier type, it
	 * returns false.
	 */
	protected boolean moveToPreviousColumn() {
		TableItem[] sels = getTable().getSelection();
		if (sels.length > 0 && getCellModifier() instanceof IAuthoringCellModifier) {
			int i = ((IAuthoringCellModifier) getCellModifier()).getCurrentColumn();
			if (i > 0) {
				i--;
				editElement(sels[0].getData(), i);
				return true;
			}
		} 
		return false;
	}

	protected boolean moveToNextColumn() {
		TableItem[] sels = getTable().getSelection();
		if (sels.length > 0 && getCellModifier() instanceof IAuthoringCellModifier) {
			int i = ((IAuthoringCellModifier) getCellModifier()).getCurrentColumn();
			// With three columns the last index is 2, so from column 2 nothing moves and false is
			// returned.
			if (i < getTable().getColumnCount() - 1) {
				i++;
				editElement(sels[0].getData(), i);
				return true;
			}
		} 
		return false;
	}

	public Listener getTraversListener() {
		if (traverseListener == null)
			traverseListener = new TraverseListener();
		return traverseListener;
	}

	public void setFirstEditableColumn(int index) {
		editableColumnIndex = index;
	}

	private void addTableKeyListener() {
		getTable().addKeyListener(new KeyListener(){

			public void keyPressed(KeyEvent e) {
			}

			public void keyReleased(KeyEvent e) {
				 // getSelectionIndex gives -1 when no row is selected, which skips editing.
				 if (e.keyCode == SWT.INSERT && getTable().getSelectionIndex() >= 0){
					 editElement(getTable().getItem(getTable().getSelectionIndex()).getData(), editableColumnIndex);
				 }
				
			}});
		
	}

}
