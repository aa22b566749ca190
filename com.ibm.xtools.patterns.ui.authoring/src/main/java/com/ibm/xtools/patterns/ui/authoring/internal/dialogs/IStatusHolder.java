package com.ibm.xtools.patterns.ui.authoring.internal.dialogs;

/**
 * A dialog whose message and OK button follow the validity of its fields.
 */
public interface IStatusHolder {

	/**
	 * Shows the first error of the fields and enables OK without one.
	 */
	void updateStatus();
}
