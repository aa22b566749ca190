package com.ibm.xtools.ras.common.ui.internal.dialogs;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog that edits a text of several lines.
 */
public class TextDialog
	extends Dialog
{
	private final String title;

	private final String message;

	/** the text, updated when the dialog is closed with OK */
	private String value;

	private Text text;

	/**
	 * Creates the dialog.
	 * 
	 * @param parentShell
	 *            the parent shell
	 * @param value
	 *            the text to edit, or null
	 * @param title
	 *            the title
	 * @param message
	 *            the message above the text
	 */
	public TextDialog(Shell parentShell, String value, String title, String message)
	{
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.value = value;
		this.title = title;
		this.message = message;
	}

	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		if (title != null)
			shell.setText(title);
	}

	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite) super.createDialogArea(parent);
		if (message != null)
			new Label(composite, SWT.WRAP).setText(message);
		text = new Text(composite, SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = convertWidthInCharsToPixels(60);
		data.heightHint = convertHeightInCharsToPixels(10);
		text.setLayoutData(data);
		text.setText(value == null ? "" : value); //$NON-NLS-1$
		return composite;
	}

	protected void okPressed()
	{
		value = text.getText();
		super.okPressed();
	}

	/**
	 * @return the text, as edited if the dialog was closed with OK
	 */
	public String getValue()
	{
		return value;
	}
}
