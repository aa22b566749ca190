/*
 * Lets the user pick a model library from a read-only combo of names, then loads it on OK. On OK
 * the selected combo index is used to look up the URI at the same position in uriList. That
 * resource is kept only if its first root is a Model flagged as a library. Any failure is shown in
 * an error dialog and the dialog stays open. After a successful OK the caller reads the result
 * with getModelLibrary.
 */
package com.ibm.xtools.modeler.ui.profile.internal.dialogs;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.ui.profile.internal.ProfileUiDebugOptions;
import com.ibm.xtools.modeler.ui.profile.internal.ProfileUiPlugin;
import com.ibm.xtools.modeler.ui.profile.internal.l10n.ResourceManager;

import java.util.List;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Model;

/**
 * A dialog to select a model library to import into a profile.
 */
public class ProfileSelectModelLibraryDialog
		extends Dialog {

	private Combo systemLibraryCombo;

	/**
	 * This stays null until an OK succeeds, and it is cleared at the start of every OK attempt.
	 */
	private Model modelLibrary;
	/**
	 * This list runs parallel to nameList: combo entry i loads uriList entry i, so it needs at
	 * least as many entries as nameList.
	 */
	private List uriList;
	private List nameList;
	private String dialogTitle;

	private static final int DEFAULT_MIN_WIDTH = 300;
	/**
	 * This is a localized width string that calculateWidth parses, falling back to
	 * DEFAULT_MIN_WIDTH when it is not an integer.
	 */
	private static final String MIN_WIDTH = ResourceManager.getI18NString("ProfileSelectModelLibraryDialog.Width"); //$NON-NLS-1$
	private static final String DIALOG_TITLE = ResourceManager.getI18NString("ProfileSelectModelLibraryDialog.Title"); //$NON-NLS-1$
	private static final String LABEL_SYSTEM_LIBRARY = ResourceManager.getI18NString("ProfileSelectModelLibraryDialog.Label"); //$NON-NLS-1$
	private static final String ERROR_TITLE = ResourceManager.getI18NString("ProfileSelectModelLibraryDialog.ErrDialogBox.Title"); //$NON-NLS-1$
	private static final String ERROR_WRONG_FILE_TYPE = ResourceManager.getI18NString("ProfileSelectModelLibraryDialog._EXC_.LoadException.WrongFileType"); //$NON-NLS-1$
	private static final String ERROR_EMPTY_PATH = ResourceManager.getI18NString("ProfileSelectModelLibraryDialog._EXC_.LoadException.EmptyPath"); //$NON-NLS-1$

	/**
	 * Creates a dialog
	 * @param nameList A list of library names
	 * @param uriList A list of file uris
	 * @param dialogTitle The title of the dialog, may be null
	 */
	public ProfileSelectModelLibraryDialog(List nameList, List uriList, String dialogTitle) {
		// The parent is the current display's active shell, or the workbench window's shell if
		// there is none. Display.getCurrent is null off the UI thread, so this constructor must
		// run on it.
		this(Display.getCurrent().getActiveShell() != null ? Display.getCurrent().getActiveShell() : PlatformUI.getWorkbench()
			.getActiveWorkbenchWindow().getShell(), nameList, uriList, dialogTitle);
	}

	/**
	 * Creates a dialog
	 * @param parentShell a parent shell
	 * @param nameList A list of library names
	 * @param uriList A list of file uris
	 * @param dialogTitle The title of the dialog, may be null
	 */
	public ProfileSelectModelLibraryDialog(Shell parentShell, List nameList, List uriList, String dialogTitle) {
		super(parentShell);
		this.uriList = uriList;
		this.nameList = nameList;
		// A null title falls back to the localized default title.
		if (dialogTitle != null) {
			this.dialogTitle = dialogTitle;
		} else {
			this.dialogTitle = DIALOG_TITLE;
		}
	}

	/**
	 * Gets the selected Library
	 * @return a model, or null
	 */
	public Model getModelLibrary() {
		return modelLibrary;
	}

	/**
	 * Sets the title of the dialog
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(dialogTitle);
	}

	/**
	 * Creates the parts of the dialog
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		int width = calculateWidth();

		// The layout Dialog installed is reused when it is a GridLayout; otherwise a fresh
		// GridLayout is set.
		Layout layout = composite.getLayout();
		GridLayout gridLayout = null;
		if (layout instanceof GridLayout) {
			gridLayout = (GridLayout) layout;
		} else {
			gridLayout = new GridLayout();
			composite.setLayout(gridLayout);
		}

		Label label = new Label(composite, SWT.NONE);
		label.setText(LABEL_SYSTEM_LIBRARY);

		systemLibraryCombo = new Combo(composite, SWT.READ_ONLY | SWT.BORDER);
		initializeLibraries();

		// The first library is preselected so OK works without a choice. With an empty list
		// nothing is selected, and OK then reports the empty-path error.
		if (systemLibraryCombo.getItemCount() > 0) {
			systemLibraryCombo.select(0);
		}

		GridData data = new GridData();
		// The combo takes three quarters of the computed width. For example, with the default of
		// 300 the hint is 300 * 3 / 4 = 225.
		data.widthHint = width * 3 / 4;
		systemLibraryCombo.setLayoutData(data);

		return composite;
	}

	/**
	 * Loads the selected library
	 */
	protected void okPressed() {
		try {
			// The field is cleared first so that a failed load leaves no library from an earlier
			// attempt.
			modelLibrary = null;
			int idx;
			idx = systemLibraryCombo.getSelectionIndex();
			if (idx <= -1)
				throw new LoadException(this, ERROR_EMPTY_PATH);
			// The URI entry is converted with toString before loading, so any object type in
			// uriList works if its string form is a loadable path.
			modelLibrary = loadLibrary(uriList.get(idx).toString());
			// The dialog closes only when loadLibrary returned without throwing.
			super.okPressed();

		} catch (Exception exc) {
			// Any exception, not only LoadException, is shown with its message, and the dialog
			// stays open for another choice.
			displayError(exc.getMessage());
		}
	}

	//	initialize system libraries
	private void initializeLibraries() {
		if (nameList != null) {
			int count = nameList.size();
			for (int i = 0; i < count; i++) {
				// A null nameList leaves the combo empty.
				systemLibraryCombo.add(nameList.get(i).toString());
			}
		}
		return;
	}

	private int calculateWidth() {
		int width = DEFAULT_MIN_WIDTH;
		try {
			// For example, "400" gives 400. A non-numeric string is traced, logged as a warning,
			// and the width stays 300.
			width = Integer.parseInt(MIN_WIDTH);
		} catch (NumberFormatException exc) {
			Trace.catching(ProfileUiPlugin.getInstance(), ProfileUiDebugOptions.EXCEPTIONS_CATCHING, this.getClass(),
				exc.getMessage(), exc);
			Log.warning(ProfileUiPlugin.getInstance(), 9, exc.getMessage(), exc);
		}
		return width;
	}

	protected Model loadLibrary(String libraryPath)
			throws LoadException {
		if (libraryPath == null || libraryPath.length() == 0)
			throw new LoadException(this, ERROR_EMPTY_PATH);

		Model loadedModel = null;
		Resource resource = null;

		resource = ResourceUtil.load(libraryPath);
		// A resource that failed to load and a resource whose first root is not a UML Model are
		// both reported as the wrong file type.
		if (resource == null || !(ResourceUtil.getFirstRoot(resource) instanceof Model))
			throw new LoadException(this, ERROR_WRONG_FILE_TYPE);

		loadedModel = (Model) ResourceUtil.getFirstRoot(resource);
		// A Model that is not marked as a library is rejected with the same wrong-file-type
		// message.
		if (!loadedModel.isLibrary())
			throw new LoadException(this, ERROR_WRONG_FILE_TYPE);

		return loadedModel;
	}

	protected void displayError(String errStr) {
		// The status carries code 6 and no exception, so only the message text reaches the user.
		Status status = new Status(Status.ERROR, ProfileUiPlugin.getPluginId(), 6, errStr, null);
		ErrorDialog.openError(getShell(), ERROR_TITLE, null, status);
	}

	private static class LoadException
			extends Exception {

		final ProfileSelectModelLibraryDialog dialog;

		public LoadException(ProfileSelectModelLibraryDialog dialog, String errMsg) {
			super(errMsg);
			this.dialog = dialog;
		}
	}

}
