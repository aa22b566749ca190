package com.ibm.xtools.patterns.ui.authoring.internal.validators;

/**
 * Holds the error message of the last check of a field; null while the field is valid.
 */
public class ValidationStatusHolder {

	private String errorMessage;

	/** @return the error, or null */
	public String getErrorMessage() {
		return errorMessage;
	}

	/** @param message the error, or null */
	public void setErrorMessage(String message) {
		errorMessage = message;
	}
}
