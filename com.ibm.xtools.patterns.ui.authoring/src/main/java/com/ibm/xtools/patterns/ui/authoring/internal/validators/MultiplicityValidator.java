/*
 * Checks a multiplicity typed into a field or cell editor. It sets a localized error message when
 * the trimmed text is not a valid multiplicity, and clears the message when it is.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.validators;

import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;

import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * A multiplicity: n, *, n..m or n..* with n at most m.
 */
public class MultiplicityValidator extends FieldValidator implements ICellEditorValidator {

	public void validateString(String value) {
		String text = value.trim();
		boolean valid;
		if (text.equals("*") || text.matches("\\d+")) //$NON-NLS-1$ //$NON-NLS-2$
			valid = true;
		else if (text.matches("\\d+\\.\\.\\*")) //$NON-NLS-1$
			valid = true;
		else if (text.matches("\\d+\\.\\.\\d+")) { //$NON-NLS-1$
			String[] bounds = text.split("\\.\\."); //$NON-NLS-1$
			try {
				// Both bounds must parse as long and the upper bound must be positive, so "3..1"
				// and "0..0" fail. An upper bound past Long.MAX_VALUE, such as
				// 99999999999999999999, throws and lands in the catch as invalid.
				valid = Long.parseLong(bounds[0]) <= Long.parseLong(bounds[1]) && Long.parseLong(bounds[1]) > 0;
			} catch (NumberFormatException e) {
				valid = false;
			}
		} else
			valid = false;
		setErrorMessage(valid ? null : ResourceManager.getI18NString("MultiplicityValidator.invalid")); //$NON-NLS-1$
	}
}
