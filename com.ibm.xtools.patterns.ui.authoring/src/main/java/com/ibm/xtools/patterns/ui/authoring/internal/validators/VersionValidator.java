package com.ibm.xtools.patterns.ui.authoring.internal.validators;

import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;

/**
 * A version: up to three numbers and a qualifier, separated by dots (e.g. 1.0.0).
 */
public class VersionValidator extends FieldValidator {

	public void validateString(String value) {
		setErrorMessage(value.trim().matches("\\d+(\\.\\d+(\\.\\d+(\\.[\\w-]+)?)?)?") ? null //$NON-NLS-1$
			: ResourceManager.getI18NString("VersionValidator.invalid")); //$NON-NLS-1$
	}
}
