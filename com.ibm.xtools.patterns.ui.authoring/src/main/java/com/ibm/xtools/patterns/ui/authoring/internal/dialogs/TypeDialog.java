/*
 * Lets the user pick a parameter type from a list filtered by the text field, and enables OK only
 * while the current entry resolves to a known type. Typing refills the list through fill, which
 * also resets enteredType to the trimmed text. Clicking a list item replaces enteredType with that
 * item. Both paths end in updateOk, which asks the checker's findType. Callers read getEnteredType
 * once the dialog has closed.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.dialogs;

import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;

import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Chooses a parameter's type: the known types, filtered by the text typed.
 */
public class TypeDialog extends Dialog {

	private final String title;

	private final ParameterTypeChecker checker;

	private String enteredType;

	private Text text;

	private List list;

	/**
	 * @param shell the parent shell
	 * @param title the title
	 * @param checker the known types
	 * @param initial the type shown first
	 */
	public TypeDialog(Shell shell, String title, ParameterTypeChecker checker, String initial) {
		super(shell);
		this.title = title;
		this.checker = checker;
		// A null initial becomes the empty string so that createDialogArea can pass it straight to
		// the text field.
		enteredType = initial == null ? "" : initial; //$NON-NLS-1$
		// Adds resizing to the default shell style so the list can be enlarged.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/** @return the type chosen */
	public String getEnteredType() {
		return enteredType;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(title);
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		new Label(area, SWT.NONE).setText(ResourceManager.getI18NString("TypeDialog.message")); //$NON-NLS-1$
		text = new Text(area, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		text.setText(enteredType);
		list = new List(area, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.heightHint = 200;
		data.widthHint = 250;
		list.setLayoutData(data);
		text.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				fill();
			}
		});
		list.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				if (list.getSelectionIndex() >= 0) {
					enteredType = list.getItem(list.getSelectionIndex());
					updateOk();
				}
			}
		});
		// The first fill runs before the button bar exists, so its updateOk finds no OK button and
		// does nothing; createButtonsForButtonBar sets the initial state instead.
		fill();
		return area;
	}

	private void fill() {
		list.removeAll();
		// The filter is a case-insensitive prefix: typing " st" trims to "st" and keeps "String".
		// An empty field keeps every name.
		String filter = text.getText().trim().toLowerCase();
		for (Iterator i = checker.getTypeNames().iterator(); i.hasNext();) {
			String name = (String) i.next();
			if (name.toLowerCase().startsWith(filter))
				list.add(name);
		}
		// Any earlier list selection is replaced by the typed text, so the field's content wins
		// after each edit.
		enteredType = text.getText().trim();
		updateOk();
	}

	private void updateOk() {
		// The OK button is null until the button bar has been created.
		if (getButton(IDialogConstants.OK_ID) != null)
			getButton(IDialogConstants.OK_ID).setEnabled(checker.findType(enteredType) != null);
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// Runs after super has created OK, so the button is disabled at once when the initial
		// entry names no known type.
		updateOk();
	}
}
