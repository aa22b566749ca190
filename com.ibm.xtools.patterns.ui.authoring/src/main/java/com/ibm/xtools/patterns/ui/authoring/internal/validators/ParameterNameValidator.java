package com.ibm.xtools.patterns.ui.authoring.internal.validators;

import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;

import java.util.Map;

import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * A parameter's name: not blank, and not another parameter's of the pattern.
 */
public class ParameterNameValidator extends FieldValidator implements ICellEditorValidator {

	private final Map takenNames;

	private final String ownName;

	/**
	 * @param takenNames the pattern's parameter names (as keys)
	 * @param ownName the name of the parameter edited, or null for a new one
	 */
	public ParameterNameValidator(Map takenNames, String ownName) {
		this.takenNames = takenNames;
		this.ownName = ownName;
	}

	public void validateString(String value) {
		if (value.trim().length() == 0)
			setErrorMessage(ResourceManager.getI18NString("ParameterNameValidator.empty")); //$NON-NLS-1$
		else if (takenNames.containsKey(value) && !value.equals(ownName))
			setErrorMessage(ResourceManager.getInstance().formatMessage("ParameterNameValidator.taken", new Object[] {value})); //$NON-NLS-1$
		else
			setErrorMessage(null);
	}
}
