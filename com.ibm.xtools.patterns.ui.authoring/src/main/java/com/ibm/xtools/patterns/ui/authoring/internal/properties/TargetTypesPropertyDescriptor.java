/*
 * Property descriptor for a pattern's target types whose editor is a TargetTypesCellEditor bound
 * to the pattern given at construction. Any validator set on the descriptor is copied to each
 * editor it creates.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.properties;

import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class TargetTypesPropertyDescriptor extends PropertyDescriptor {

	private AuthoringPattern pattern;

	public TargetTypesPropertyDescriptor(Object id, String displayName,	AuthoringPattern pattern) {

		super(id, displayName);
		this.pattern = pattern;
	}

	public CellEditor createPropertyEditor(Composite parent) {

		CellEditor editor = new TargetTypesCellEditor(parent, pattern);
		if (getValidator() != null) {
			editor.setValidator(getValidator());
		}
			
		return editor;
	}
}
