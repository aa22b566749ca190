// Stands in for the host's common UI (com.ibm.xtools.common.ui).
package com.ibm.xtools.common.ui.services.properties.internal.extended;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * A yes/no property, edited with a choice of "false" and "true" (indexes 0 and 1).
 */
public class ExtendedBooleanPropertyDescriptor extends ExtendedPropertyDescriptor {

	private static final String[] CHOICES = {"false", "true"}; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Creates the descriptor.
	 */
	public ExtendedBooleanPropertyDescriptor(Object id, String displayName) {
		super(id, displayName);
	}

	/**
	 * @return the index of the value (0 false, 1 true)
	 */
	public static Integer valueToIndex(Boolean value) {
		return Integer.valueOf(Boolean.TRUE.equals(value) ? 1 : 0);
	}

	/**
	 * @return the index of the value (0 false, 1 true)
	 */
	public static Integer valueToIndex(boolean value) {
		return valueToIndex(Boolean.valueOf(value));
	}

	/**
	 * @return the value of the index
	 */
	public static Boolean indexToValue(Integer index) {
		return Boolean.valueOf(index != null && index.intValue() == 1);
	}

	public CellEditor createPropertyEditor(Composite parent) {
		return isReadOnly() ? null : new ComboBoxCellEditor(parent, CHOICES, SWT.READ_ONLY);
	}
}
