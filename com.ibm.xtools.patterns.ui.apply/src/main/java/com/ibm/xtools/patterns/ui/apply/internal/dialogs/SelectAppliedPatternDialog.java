/*
 * Lets the user choose one pattern application from those applied to an element. The constructor
 * copies the set into a list whose order matches the rows of the SWT list, so a row index maps
 * straight back to its application. okPressed reads the selected row before the dialog closes and
 * stores it, and getSelectedPattern returns null until then or after Cancel.
 */
package com.ibm.xtools.patterns.ui.apply.internal.dialogs;

import com.ibm.xtools.patterns.core.IPatternApplication;
import com.ibm.xtools.patterns.core.internal.model.IPatternApplicationSet;
import com.ibm.xtools.patterns.ui.apply.internal.l10n.ResourceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Chooses one of the patterns applied to an element.
 */
public class SelectAppliedPatternDialog extends Dialog {

	private final List applications = new ArrayList();

	private IPatternApplication selected;

	private org.eclipse.swt.widgets.List list;

	/**
	 * @param shell the parent shell
	 * @param applicationSet the patterns applied to the element
	 */
	public SelectAppliedPatternDialog(Shell shell, IPatternApplicationSet applicationSet) {
		super(shell);
		// Iteration order here fixes the row order used by createDialogArea and okPressed.
		for (Iterator i = applicationSet.iterator(); i.hasNext();)
			applications.add(i.next());
	}

	/**
	 * @return the pattern chosen
	 */
	public IPatternApplication getSelectedPattern() {
		return selected;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(ResourceManager.getI18NString("SelectAppliedPatternDialog.title")); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		new Label(area, SWT.NONE).setText(ResourceManager.getI18NString("SelectAppliedPatternDialog.message")); //$NON-NLS-1$
		list = new org.eclipse.swt.widgets.List(area, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.heightHint = 120;
		list.setLayoutData(data);
		for (int i = 0; i < applications.size(); i++)
			list.add(((IPatternApplication) applications.get(i)).getAppliedPattern().getName());
		// Preselects the first row, so OK without a click picks the first application.
		list.select(0);
		return area;
	}

	protected void okPressed() {
		// Read before super.okPressed, because that closes the dialog and disposes the list
		// widget.
		int index = list.getSelectionIndex();
		selected = index < 0 ? null : (IPatternApplication) applications.get(index);
		super.okPressed();
	}
}
