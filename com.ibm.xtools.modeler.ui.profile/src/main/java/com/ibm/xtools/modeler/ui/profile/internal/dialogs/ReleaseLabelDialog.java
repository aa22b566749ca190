/*
 * Asks the user for a release label in a single text field. On OK the text is trimmed. An empty
 * result brings up an error dialog and keeps this dialog open. Any other result closes it and is
 * returned by getReleaseLabel.
 */
package com.ibm.xtools.modeler.ui.profile.internal.dialogs;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.modeler.ui.profile.internal.ProfileUiDebugOptions;
import com.ibm.xtools.modeler.ui.profile.internal.ProfileUiPlugin;
import com.ibm.xtools.modeler.ui.profile.internal.l10n.ResourceManager;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Enables the user to select a Release Label.
 */
public class ReleaseLabelDialog
		extends Dialog {

	private static final String DIALOG_TITLE = ResourceManager.getI18NString("ReleaseLabel.Title"); //$NON-NLS-1$
	private static final String RELEASE_LABEL = ResourceManager.getI18NString("ReleaseLabel.Label"); //$NON-NLS-1$
	private static final String ERROR_EMPTY_LABEL = ResourceManager.getI18NString("ReleaseLabel.Error.EmptyLabel"); //$NON-NLS-1$
	private static final int DEFAULT_MIN_WIDTH = 300;
	/**
	 * This is a localized width string parsed by calculateWidth, which falls back to
	 * DEFAULT_MIN_WIDTH when it is not an integer.
	 */
	private static final String MIN_WIDTH = ResourceManager.getI18NString("ReleaseLabel.Dialog.Width"); //$NON-NLS-1$

	private Text releaseLabelControl;

	/**
	 * This is null until OK is pressed, and afterwards it holds the trimmed text of the last OK
	 * attempt.
	 */
	private String releaseLabel = null;

	/**
	 * Creates the dialog with the active window used to determine parent shell.
	 */
	public ReleaseLabelDialog() {
		// The parent is the current display's active shell, or the workbench window's shell if
		// none is active. This must run on the UI thread, where Display.getCurrent is not null.
		this(Display.getCurrent().getActiveShell() != null ? Display.getCurrent().getActiveShell() : PlatformUI.getWorkbench()
			.getActiveWorkbenchWindow().getShell());
	}

	/**
	 * Creates the dialog with a parent shell
	 * @param parentShell The parentShell of the dialog
	 */
	public ReleaseLabelDialog(Shell parentShell) {
		super(parentShell);
	}

	/**
	 * Creates the text box for input
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		Layout layout = composite.getLayout();
		GridLayout gridLayout = null;
		if (layout instanceof GridLayout) {
			gridLayout = (GridLayout) layout;
		} else {
			gridLayout = new GridLayout();
			composite.setLayout(gridLayout);
		}
		Label label = new Label(composite, SWT.NONE);
		label.setText(RELEASE_LABEL);

		releaseLabelControl = new Text(composite, SWT.BORDER);
		// The field fills the row horizontally, with its preferred width taken from the localized
		// width value.
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = calculateWidth();
		releaseLabelControl.setLayoutData(data);
		return composite;
	}

	/**
	 * Set the title text of the Release Label dialog
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(DIALOG_TITLE);
	}

	protected void okPressed() {
		// Trimming turns "  v1 " into "v1" and turns text made only of spaces into an empty
		// string.
		releaseLabel = releaseLabelControl.getText().trim();
		// The empty string is already stored in the field, so cancelling after a rejected OK makes
		// getReleaseLabel return "" rather than null.
		if (releaseLabel.length() == 0) {
			displayError(ERROR_EMPTY_LABEL);
			return;
		}
		super.okPressed();
	}

	private int calculateWidth() {
		int width = DEFAULT_MIN_WIDTH;
		try {
			// For example, "350" gives 350. A non-numeric string is traced, logged as a warning,
			// and the width stays 300.
			width = Integer.parseInt(MIN_WIDTH);
		} catch (NumberFormatException exc) {
			Trace.catching(ProfileUiPlugin.getInstance(), ProfileUiDebugOptions.EXCEPTIONS_CATCHING, this.getClass(),
				exc.getMessage(), exc);
			Log.warning(ProfileUiPlugin.getInstance(), 9, exc.getMessage(), exc);
		}
		return width;
	}

	protected void displayError(String errStr) {
		Status status = new Status(Status.ERROR, ProfileUiPlugin.getPluginId(), 6, errStr, null);
		// The error box reuses the dialog's own title, with status code 6.
		ErrorDialog.openError(getShell(), DIALOG_TITLE, null, status);
	}

	/**
	 * Gets the text input result from the dialog
	 * @return the result of the dialog or null
	 */
	public String getReleaseLabel() {
		// This returns null if OK was never pressed, and it is never empty after a successful OK.
		return releaseLabel;
	}
}
