/*
 * Hands reads and writes of a boolean property to its BooleanPropertyHelper. The base class
 * supplies the read-only check and wraps each write in a modeler command.
 */
package com.ibm.xtools.modeler.internal.providers.properties;

import com.ibm.xtools.msl.ui.internal.views.properties.BooleanPropertyHelper;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.uml2.Element;

/**
 * A boolean property of an element, read and written by its helper, edited with a true/false
 * choice.
 */
public class ModelerBooleanPropertyDescriptor
		extends ModelerPropertyDescriptor {

	private final BooleanPropertyHelper helper;

	public ModelerBooleanPropertyDescriptor(Element element, ModelerProperty property, BooleanPropertyHelper helper) {
		super(element, property);
		this.helper = helper;
	}

	public CellEditor createPropertyEditor(Composite parent) {
		if (isReadOnly())
			return null;
		// The choices are "false" then "true". ChoiceCellEditor matches on String.valueOf, so
		// Boolean.TRUE selects "true", and any other value falls back to "false" at index 0.
		return new ChoiceCellEditor(parent, new String[] {Boolean.FALSE.toString(), Boolean.TRUE.toString()});
	}

	protected Object getEditableValue() {
		return helper.getValue();
	}

	protected void setValue(Object value) {
		helper.setValue(value);
	}
}
