package com.ibm.xtools.patterns.ui.authoring.internal.properties;

import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringProject;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * The groups of a pattern, edited as one line separated by commas.
 */
public class GroupsPropertyDescriptor extends PropertyDescriptor {

	/**
	 * @param id the property's id
	 * @param displayName its name
	 * @param project the project of the pattern
	 */
	public GroupsPropertyDescriptor(Object id, String displayName, AuthoringProject project) {
		super(id, displayName);
	}

	public CellEditor createPropertyEditor(Composite parent) {
		CellEditor editor = new StringListCellEditor(parent, getDisplayName());
		if (getValidator() != null)
			editor.setValidator(getValidator());
		return editor;
	}
}
