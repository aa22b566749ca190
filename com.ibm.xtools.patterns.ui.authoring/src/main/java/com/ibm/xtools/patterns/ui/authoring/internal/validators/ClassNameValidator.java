package com.ibm.xtools.patterns.ui.authoring.internal.validators;

import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;

import java.util.Collections;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;

/**
 * A Java class name, not one of the names taken.
 */
public class ClassNameValidator extends FieldValidator {

	private final Map takenNames;

	/** A class name. */
	public ClassNameValidator() {
		this(Collections.EMPTY_MAP);
	}

	/** @param takenNames the names taken (as keys) */
	public ClassNameValidator(Map takenNames) {
		this.takenNames = takenNames;
	}

	public void validateString(String value) {
		IStatus status = JavaConventions.validateJavaTypeName(value, JavaCore.VERSION_1_8, JavaCore.VERSION_1_8);
		if (status.getSeverity() == IStatus.ERROR)
			setErrorMessage(status.getMessage());
		else if (takenNames.containsKey(value))
			setErrorMessage(ResourceManager.getInstance().formatMessage("ClassNameValidator.taken", new Object[] {value})); //$NON-NLS-1$
		else
			setErrorMessage(null);
	}
}
