/*
 * Lets the interface table edit InterfaceSpec names, Operation names and the Operation
 * initiates-transaction flag. Columns are matched by their localized header strings, so the
 * viewer's column properties must be built from the same resource keys. getValue reads from the
 * model element. modify writes to the element after unwrapping a TableItem, and it refreshes the
 * viewer only when a setter ran.
 */
package com.ibm.xtools.ras.profile.defauld.component.editor.pages.internal;

import com.ibm.xtools.ras.edit.ui.IManifestEditor;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.InterfaceSpec;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Operation;
import com.ibm.xtools.ras.profile.defauld.component.editor.l10n.internal.ResourceManager;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.TableItem;

/**
 *Class to handle the Cell modifications for the interface spec table
 */
public class InterfaceSpecCellModifier implements ICellModifier {

	// Column properties used by the CellModifier methods
	private static final String IFACENAME_PROPERTY = ResourceManager.getI18NString("ComponentPage.ISpecHeader");
	private static final String OPNAME_PROP = ResourceManager.getI18NString("ComponentPage.OperationNameHeader");
	private static final String OPINITS_PROP = ResourceManager.getI18NString("ComponentPage.OperationInitsTransactionHeader");
	
	/**
	 * Refreshed after each successful change so the table shows the new model values.
	 */
	Viewer viewer = null;
	IManifestEditor editor = null;
	/**
	 * constructor
	 * @param theEditor
	 * @param viewer
	 */
	public InterfaceSpecCellModifier(IManifestEditor theEditor, Viewer viewer) {
		this.viewer = viewer;
		editor = theEditor;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
	 */
	public boolean canModify(Object element, String property) {
		// Every cell is editable, including property and element combinations that getValue and
		// modify ignore.
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
	 */
	public Object getValue(Object element, String property) {
		// Returned as the empty string when neither the element type nor the property matches.
		Object value = "";
		if (element instanceof InterfaceSpec) {
			if (property.equals(IFACENAME_PROPERTY)) {
				value = ((InterfaceSpec) element).getName();
			}
		}
		else if (element instanceof Operation) {
			if (property.equals(OPNAME_PROP)) {
				value = ((Operation) element).getName();
			}
			if (property.equals(OPINITS_PROP)) {
				value = ((Operation) element).getInitiatesTransaction();
			}		
		}
		return value;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object, java.lang.String, java.lang.Object)
	 */
	public void modify(Object element, String property, Object value) {
		Object dataElement = null;
		boolean modified = false;

		if (element instanceof TableItem) {
			// JFace may pass the TableItem rather than the model element to modify, so the element
			// is taken from its data.
			dataElement = ((TableItem) element).getData();
		}
		else {
			dataElement = element; 
		}
		
		if (dataElement instanceof InterfaceSpec) {
			// The name is set only for String values; any other value leaves the name unchanged.
			if (value instanceof String && property.equals(IFACENAME_PROPERTY)) {
				((InterfaceSpec) dataElement).setName((String) value);
				modified = true;
			}
		}
		else if (dataElement instanceof Operation) {
			if (property.equals(OPNAME_PROP)) {
				((Operation) dataElement).setName((String) value);
				modified = true;
			}
			// The value is cast to Boolean, so this column's cell editor must produce a Boolean.
			if (property.equals(OPINITS_PROP)) {
				((Operation) dataElement).setInitiatesTransaction((Boolean) value);
				modified = true;
			}		
		}
		
		//Refresh the viewer if the model has been changed:
		if (modified) {
			// Skipped when no property matched, so an edit that changes nothing causes no redraw.
			viewer.refresh();
		}
	}

}
