/*
 * Wraps a read-only combo so that callers pass in and get back choice strings, while the inherited
 * combo works with Integer indexes into the same array.
 */
package com.ibm.xtools.modeler.internal.providers.properties;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * A read-only combo of choices whose value is the text of the choice.
 */
class ChoiceCellEditor
		extends ComboBoxCellEditor {

	private final String[] choices;

	ChoiceCellEditor(Composite parent, String[] choices) {
		super(parent, choices, SWT.READ_ONLY);
		this.choices = choices;
	}

	protected Object doGetValue() {
		int index = ((Integer) super.doGetValue()).intValue();
		// A negative index means nothing is selected, so the value is null.
		return index < 0 ? null : choices[index];
	}

	protected void doSetValue(Object value) {
		// A value that matches no choice selects the first one, index 0. If several choices are
		// equal, the last match wins. A null value is compared as "null".
		int index = 0;
		for (int i = 0; i < choices.length; i++) {
			if (choices[i].equals(String.valueOf(value))) {
				index = i;
			}
		}
		super.doSetValue(Integer.valueOf(index));
	}
}
