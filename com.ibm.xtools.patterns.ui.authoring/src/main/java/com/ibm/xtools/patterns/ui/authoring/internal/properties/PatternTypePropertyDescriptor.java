/*
 * Edits a pattern's type with a read-only combo over the metatypes from PatternTypeChecker. The
 * combo works with an integer index, so the two overrides map between that index and
 * MetatypeContainer values.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.properties;

import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.ui.authoring.internal.dialogs.PatternTypeChecker;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * The type of a pattern, chosen among the pattern metatypes.
 */
public class PatternTypePropertyDescriptor extends PropertyDescriptor {

	/**
	 * @param id the property's id
	 * @param displayName its name
	 */
	public PatternTypePropertyDescriptor(Object id, String displayName) {
		super(id, displayName);
	}

	public CellEditor createPropertyEditor(Composite parent) {
		// The metatypes are built once per editor, and both the names and the overrides index this
		// same array, so the combo positions match it.
		final IPatternMetatype[] types = PatternTypeChecker.patternMetatypes();
		String[] names = new String[types.length];
		for (int i = 0; i < types.length; i++)
			names[i] = types[i].getName();
		return new ComboBoxCellEditor(parent, names, SWT.READ_ONLY) {

			protected Object doGetValue() {
				int index = ((Integer) super.doGetValue()).intValue();
				// The combo reports -1 when nothing is selected, which becomes a null value.
				return index < 0 ? null : new MetatypeContainer(types[index]);
			}

			protected void doSetValue(Object value) {
				// Starts at 0, so a value that is not a container or matches no type selects the
				// first entry; if several match, the last one wins.
				int index = 0;
				for (int i = 0; i < types.length; i++)
					if (value instanceof MetatypeContainer && types[i].equals(((MetatypeContainer) value).getMetatype()))
						index = i;
				super.doSetValue(Integer.valueOf(index));
			}
		};
	}
}
