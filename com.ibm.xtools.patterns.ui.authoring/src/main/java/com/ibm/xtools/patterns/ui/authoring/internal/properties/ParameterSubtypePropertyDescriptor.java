/*
 * Supplies the subtype property's editor: each createPropertyEditor call builds a new
 * SubtypeDialogCellEditor bound to the authoring parameter given at construction.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.properties;

import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPatternParameter;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class ParameterSubtypePropertyDescriptor extends PropertyDescriptor
{

	private AuthoringPatternParameter parameter;
	
	public ParameterSubtypePropertyDescriptor(Object id, String displayName, AuthoringPatternParameter param)
	{
		super(id, displayName);
		parameter = param;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.PropertyDescriptor#createPropertyEditor(org.eclipse.swt.widgets.Composite)
	 */
	public CellEditor createPropertyEditor(Composite parent)
	{
		// A new editor is created on every call, and each one shares the same parameter reference.
		CellEditor editor = new SubtypeDialogCellEditor(parent, parameter);
		return editor;
	}
	

}
