package com.ibm.xtools.patterns.ui.apply.internal.dialogs;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.ui.apply.internal.l10n.ResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Edits the arguments of an applied pattern's parameters; each change is made at once, and the
 * changes of one opening are one command of the command manager (Edit &gt; Undo undoes them).
 */
public class ParameterDialog extends Dialog {

	private final AbstractPatternInstance instance;

	private final ParameterControl control;

	private String selectedParameter;

	/**
	 * @param shell the parent shell
	 * @param instance the applied pattern
	 */
	public ParameterDialog(Shell shell, final AbstractPatternInstance instance) {
		super(shell);
		this.instance = instance;
		control = new ParameterControl(new ParameterControl.InstanceSupplier() {

			public AbstractPatternInstance getPatternInstance() {
				return instance;
			}
		});
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * @param parameterName the name of the parameter selected when the dialog opens
	 */
	public void setSelectedParameter(String parameterName) {
		selectedParameter = parameterName;
	}

	/**
	 * @return the table of parameters and arguments
	 */
	public ParameterControl getParameterControl() {
		return control;
	}

	/**
	 * Opens the dialog in a command run by the command manager.
	 * 
	 * @see org.eclipse.jface.window.Window#open()
	 */
	public int open() {
		final int[] code = new int[1];
		CommandManager.getDefault().execute(new AbstractModelCommand(ResourceManager.getI18NString("ParameterControl.undo"), null) { //$NON-NLS-1$

			protected CommandResult doExecute(IProgressMonitor monitor) {
				code[0] = ParameterDialog.super.open();
				return newOKCommandResult();
			}
		});
		return code[0];
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(ResourceManager.getInstance().formatMessage("ParameterDialog.title", //$NON-NLS-1$
			new String[] {instance == null ? "" : instance.getPatternDescriptor().getName()})); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		control.createControl(area);
		control.setSelectedParameter(selectedParameter);
		return area;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.CLOSE_LABEL, true);
	}
}
