/*
 * Sends a finished edit to setName or setAlias by comparing the changed control with the section's
 * name and alias texts; any other control is ignored.
 */
package com.ibm.xtools.modeler.ui.properties.internal.sections;

import com.ibm.xtools.presentation.properties.ui.internal.views.TextChangeHelper;

import org.eclipse.swt.widgets.Control;

final class GeneralPropertySectionTextChangeHelper
		extends TextChangeHelper {

	final GeneralPropertySection section;

	GeneralPropertySectionTextChangeHelper(GeneralPropertySection section) {
		this.section = section;
	}

	/**
	 * @see com.ibm.xtools.presentation.properties.ui.internal.views.TextChangeHelper#textChanged(Control)
	 */
	public void textChanged(Control control) {
		if (control.equals(section.nameText)) {
			section.setName();
		} else if (control.equals(section.aliasText)) {
			section.setAlias();
		}
	}
}
