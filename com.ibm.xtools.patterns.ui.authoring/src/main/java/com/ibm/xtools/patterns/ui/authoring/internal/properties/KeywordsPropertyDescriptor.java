package com.ibm.xtools.patterns.ui.authoring.internal.properties;


import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * The keywords of a pattern, edited as one line separated by commas.
 */
public class KeywordsPropertyDescriptor extends PropertyDescriptor {

	/**
	 * @param id the property's id
	 * @param displayName its name
	 */
	public KeywordsPropertyDescriptor(Object id, String displayName) {
		super(id, displayName);
	}

	public CellEditor createPropertyEditor(Composite parent) {
		CellEditor editor = new StringListCellEditor(parent, getDisplayName());
		if (getValidator() != null)
			editor.setValidator(getValidator());
		return editor;
	}
}
