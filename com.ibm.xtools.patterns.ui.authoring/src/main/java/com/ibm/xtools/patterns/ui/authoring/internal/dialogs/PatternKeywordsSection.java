package com.ibm.xtools.patterns.ui.authoring.internal.dialogs;

import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The keywords of a new pattern, typed on one line separated by commas.
 */
public class PatternKeywordsSection {

	private String[] keywords;

	private Text text;

	/**
	 * @param holder the dialog
	 * @param initialKeywords the keywords shown first
	 */
	public PatternKeywordsSection(IStatusHolder holder, String[] initialKeywords) {
		keywords = initialKeywords == null ? new String[0] : initialKeywords;
	}

	/**
	 * @param parent the dialog's area
	 */
	public void createKeywordArea(Composite parent) {
		new Label(parent, SWT.NONE).setText(ResourceManager.getI18NString("PatternKeywordsSection.label")); //$NON-NLS-1$
		text = new Text(parent, SWT.BORDER);
		GridData data = new GridData(SWT.FILL, SWT.TOP, true, false);
		data.horizontalSpan = 2;
		text.setLayoutData(data);
		text.setText(String.join(", ", keywords)); //$NON-NLS-1$
	}

	/** @return the keywords */
	public String[] getKeywords() {
		return keywords;
	}

	/** Reads the keywords typed. */
	public void okPressed() {
		if (text == null || text.isDisposed())
			return;
		ArrayList values = new ArrayList();
		String[] parts = text.getText().split(","); //$NON-NLS-1$
		for (int i = 0; i < parts.length; i++)
			if (parts[i].trim().length() > 0)
				values.add(parts[i].trim());
		keywords = (String[]) values.toArray(new String[values.size()]);
	}
}
