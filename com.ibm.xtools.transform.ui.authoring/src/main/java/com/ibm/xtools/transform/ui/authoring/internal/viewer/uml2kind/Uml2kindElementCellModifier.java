package com.ibm.xtools.transform.ui.authoring.internal.viewer.uml2kind;

import com.ibm.xtools.transform.ui.authoring.internal.viewer.IAuthoringCellModifier;

import org.eclipse.swt.widgets.TableItem;

/**
 * Responsible for modifying values for the table of elements in the element
 * rules wizard page.
 */
public class Uml2kindElementCellModifier
	implements IAuthoringCellModifier
{
	/**
	 * Set through the constructor; column lookups and list notifications both go through this
	 * viewer.
	 */
	private Uml2kindElementViewer elementViewer;
	int currentColumn = 0;

	public Uml2kindElementCellModifier(Uml2kindElementViewer viewer){
		this.elementViewer = viewer;
	}

	/**
	 * @see ICellModifier#canModify(java.lang.Object, java.lang.String)
	 */
	public boolean canModify(Object element, String property){
		// Editing is allowed for every cell. As a side effect, this records which column was last
		// asked about, which getCurrentColumn then reports.
		currentColumn = getColumnIndex(property);
		return true;
	}

	public int getCurrentColumn(){
		return currentColumn;
	}

	/**
	 * Returns the index of the column with the given name.
	 */
	private int getColumnIndex(String columnName){
		// The property is the column label, so its position in the names list equals the matching
		// *_COLUMN_INDEX constant. An unknown label gives -1.
		return elementViewer.getColumnNames().indexOf(columnName);
	}

	/**
	 * @see ICellModifier#getValue(java.lang.Object, java.lang.String)
	 */
	public Object getValue(Object element, String property){
		Uml2kindElementData data = (Uml2kindElementData) (element);
		return data.getValue(getColumnIndex(property));
	}

	/**
	 * @see ICellModifier#modify(java.lang.Object, java.lang.String,
	 *      java.lang.Object)
	 */
	public void modify(Object element, String property, Object value){
		// JFace passes the TableItem here rather than the row object that getValue receives, so
		// the row must be taken from its data.
		TableItem item = (TableItem) element;
		Uml2kindElementData data = (Uml2kindElementData) item.getData();
		data.setValue(getColumnIndex(property), value);
		// Notifying the list makes the content provider refresh this row and update the page
		// status.
		elementViewer.getUml2kindElementList().changed(data);
	}
}
