package com.ibm.xtools.transform.ui.authoring.internal.viewer;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

/**
 * A combo box cell editor whose value is the text of the combo, so that a
 * table cell holds the chosen item or, when the combo is not read only, the
 * typed text
 */
public class ElementComboBoxCellEditor extends ComboBoxCellEditor {

	/**
	 * Ctor
	 * @param parent - the table that the editor edits
	 * @param items - the items of the combo
	 * @param style - the style of the combo
	 */
	public ElementComboBoxCellEditor(Composite parent, String[] items, int style) {
		super(parent, items, style);
	}

	/**
	 * @return the text of the combo
	 */
	protected Object doGetValue() {
		return ((CCombo) getControl()).getText();
	}

	/**
	 * @param value - the text to show in the combo
	 */
	protected void doSetValue(Object value) {
		((CCombo) getControl()).setText(value == null ? "" : (String) value); //$NON-NLS-1$
	}
}
