package com.ibm.xtools.patterns.ui.authoring.internal.properties;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Whether a parameter takes typed text (a Java String) as an argument: True or False.
 */
public class ParameterTextEntryDescriptor extends PropertyDescriptor {

	private static final String[] VALUES = {"True", "False"}; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * @param id the property's id
	 * @param displayName its name
	 */
	public ParameterTextEntryDescriptor(Object id, String displayName) {
		super(id, displayName);
	}

	public CellEditor createPropertyEditor(Composite parent) {
		return new ComboBoxCellEditor(parent, VALUES, SWT.READ_ONLY) {

			protected Object doGetValue() {
				int index = ((Integer) super.doGetValue()).intValue();
				return VALUES[index < 0 ? 1 : index];
			}

			protected void doSetValue(Object value) {
				super.doSetValue(Integer.valueOf("true".equalsIgnoreCase(String.valueOf(value).trim()) ? 0 : 1)); //$NON-NLS-1$
			}
		};
	}
}
