/*
 * Checks a Java package name against JDT's conventions at source and compliance level 1.8. Only an
 * ERROR status becomes the field's message, so warnings leave the field valid.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.validators;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;

/**
 * A Java package name.
 */
public class PackageNameValidator extends FieldValidator {

	public void validateString(String value) {
		IStatus status = JavaConventions.validatePackageName(value, JavaCore.VERSION_1_8, JavaCore.VERSION_1_8);
		setErrorMessage(status.getSeverity() == IStatus.ERROR ? status.getMessage() : null);
	}
}
