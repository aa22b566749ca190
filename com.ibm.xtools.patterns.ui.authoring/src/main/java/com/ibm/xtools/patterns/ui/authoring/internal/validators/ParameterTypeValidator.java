package com.ibm.xtools.patterns.ui.authoring.internal.validators;

import com.ibm.xtools.patterns.ui.authoring.internal.dialogs.ParameterTypeChecker;
import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;

/**
 * A parameter's type: a name the type checker knows.
 */
public class ParameterTypeValidator extends FieldValidator {

	private final ParameterTypeChecker checker;

	/** @param checker the known types */
	public ParameterTypeValidator(ParameterTypeChecker checker) {
		this.checker = checker;
	}

	public void validateString(String value) {
		setErrorMessage(checker.findType(value.trim()) != null ? null
			: ResourceManager.getInstance().formatMessage("ParameterTypeValidator.unknown", new Object[] {value})); //$NON-NLS-1$
	}
}
