package com.ibm.xtools.patterns.ui.authoring.internal.dialogs;

import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Confirms deleting a pattern, and asks whether its files (Java class, UML template) go too.
 */
public class DeletePatternDialog extends MessageDialog {

	private boolean deleteContents = true;

	/**
	 * @param patternName the pattern's name
	 * @param shell the parent shell
	 */
	public DeletePatternDialog(String patternName, Shell shell) {
		super(shell, ResourceManager.getI18NString("DeletePatternDialog.title"), null, //$NON-NLS-1$
			ResourceManager.getInstance().formatMessage("DeletePatternDialog.message", new Object[] {patternName}), //$NON-NLS-1$
			QUESTION, 0, new String[] {ResourceManager.getI18NString("DeletePatternDialog.yes"), //$NON-NLS-1$
				ResourceManager.getI18NString("DeletePatternDialog.no")}); //$NON-NLS-1$
	}

	protected Control createCustomArea(Composite parent) {
		final Button contents = new Button(parent, SWT.CHECK);
		contents.setText(ResourceManager.getI18NString("DeletePatternDialog.contents")); //$NON-NLS-1$
		contents.setSelection(deleteContents);
		contents.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				deleteContents = contents.getSelection();
			}
		});
		return contents;
	}

	/** @return whether the pattern's files are deleted too */
	public boolean isDeleteContentsConfirmed() {
		return deleteContents;
	}
}
