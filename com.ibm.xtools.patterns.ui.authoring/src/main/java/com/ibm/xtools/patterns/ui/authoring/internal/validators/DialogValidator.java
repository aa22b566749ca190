package com.ibm.xtools.patterns.ui.authoring.internal.validators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.TitleAreaDialog;

/**
 * The validators of a dialog's fields: the first error is the dialog's error message; without
 * one the dialog shows its message.
 */
public class DialogValidator {

	private final TitleAreaDialog dialog;

	private final String message;

	private final List validators = new ArrayList();

	private boolean displayMessages = false;

	/**
	 * @param dialog the dialog
	 * @param message its message while the fields are valid
	 */
	public DialogValidator(TitleAreaDialog dialog, String message) {
		this.dialog = dialog;
		this.message = message;
	}

	/** @param validator a field's validator */
	public void addValidator(ValidationStatusHolder validator) {
		validators.add(validator);
	}

	/** @return the first field's error, or null */
	public String getErrorMessage() {
		for (Iterator i = validators.iterator(); i.hasNext();) {
			String error = ((ValidationStatusHolder) i.next()).getErrorMessage();
			if (error != null)
				return error;
		}
		return null;
	}

	/** Shows the messages from now on. */
	public void enableMessageDisplay() {
		displayMessages = true;
		updateTitleArea();
	}

	/** Shows the first error, or the message. */
	public void updateTitleArea() {
		if (!displayMessages)
			return;
		dialog.setErrorMessage(getErrorMessage());
		dialog.setMessage(message);
	}
}
