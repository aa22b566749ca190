package com.ibm.xtools.patterns.ui.authoring.internal.dialogs;

import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Tells, in the new-pattern dialog, where the pattern's parameters are added: from the Pattern
 * Authoring view once the pattern exists.
 */
public class PatternParametersSection {

	/**
	 * @param dialog the new-pattern dialog
	 */
	public PatternParametersSection(CreatePatternDialog dialog) {
		// the dialog holds no parameters yet
	}

	/**
	 * @param parent the dialog's area (three columns)
	 */
	public void createParametersArea(Composite parent) {
		Label note = new Label(parent, SWT.WRAP);
		note.setText(ResourceManager.getI18NString("PatternParametersSection.note")); //$NON-NLS-1$
		GridData data = new GridData(SWT.FILL, SWT.TOP, true, false);
		data.horizontalSpan = 3;
		note.setLayoutData(data);
	}
}
