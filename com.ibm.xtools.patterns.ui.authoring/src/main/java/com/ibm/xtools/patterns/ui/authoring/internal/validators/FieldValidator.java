package com.ibm.xtools.patterns.ui.authoring.internal.validators;

/**
 * Checks the text of a field, also as the validator of a property's cell editor.
 */
public abstract class FieldValidator extends ValidationStatusHolder implements org.eclipse.jface.viewers.ICellEditorValidator {

	/**
	 * Checks a text, setting the error message or clearing it.
	 * @param value the text
	 */
	public abstract void validateString(String value);

	/**
	 * @param value the cell editor's value
	 * @return the error message, or null where the value is valid
	 */
	public String isValid(Object value) {
		validateString(value == null ? "" : value.toString()); //$NON-NLS-1$
		return getErrorMessage();
	}
}
