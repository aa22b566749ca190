/*
 * Sets an error message when all three target-type flags are false and clears it when any one is
 * true, so callers read the result from the inherited status holder.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.validators;

import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;

public class TargetTypeValidator extends ValidationStatusHolder {

	public void validate(boolean pkgTargetTypeSelected, boolean colTargetTypeSelected, boolean classTargetTypeSelected) {
		if (!pkgTargetTypeSelected && !colTargetTypeSelected && !classTargetTypeSelected) {
			setErrorMessage(ResourceManager.getI18NString("TargetTypeValidator.NoTargetTypeSelected")); //$NON-NLS-1$
		} else {
			setErrorMessage(null);
		}
	}
}
