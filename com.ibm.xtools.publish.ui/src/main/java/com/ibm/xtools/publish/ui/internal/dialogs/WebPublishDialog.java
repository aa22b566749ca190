/*
 * Asks for a web publish's destination folder and options, and stores them in the publisher
 * context. createDialogArea builds every widget into the fields, and okPressed reads those fields,
 * so the dialog has to be opened before OK can do anything. okPressed checks its inputs in a fixed
 * order and stops at the first error, leaving the dialog open. It may clear the destination after
 * the user confirms, then writes the settings into the context. Only after all that does it record
 * the folder that getDirectoryPath returns.
 */
package com.ibm.xtools.publish.ui.internal.dialogs;

import com.ibm.xtools.presentation.ui.image.ImageFileFormat;
import com.ibm.xtools.publish.core.internal.IPublisherContext;
import com.ibm.xtools.publish.core.internal.PublishDetailLevel;
import com.ibm.xtools.publish.core.internal.PublishUtil;
import com.ibm.xtools.publish.ui.internal.l10n.LocalizedStrings;
import com.ibm.xtools.publish.ui.internal.l10n.PublishUIResourceManager;

import java.io.File;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for the destination folder and the options of a web publish, and puts them into the
 * publisher context when OK is pressed: diagram images and their format, icons, detail level,
 * preview, cleaning the destination, and a link to external content.
 */
public class WebPublishDialog extends TitleAreaDialog {

	/** The image formats offered. */
	private static final String[] FORMATS = {"gif", "bmp", "jpeg", "jpg"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/**
	 * Written only by okPressed, and only once every check has passed; a cancelled dialog leaves
	 * it untouched.
	 */
	private final IPublisherContext context;

	/**
	 * Stays null until an OK gets past every check, so a null result from getDirectoryPath means
	 * nothing was accepted.
	 */
	private String directoryPath = null;

	private Text folderText;

	private Button iconsButton;

	private Button diagramsButton;

	private Combo formatCombo;

	private Button fullButton;

	private Button previewButton;

	private Button cleanButton;

	private Button linkButton;

	private Text linkNameText;

	private Text linkPathText;

	private Button linkBrowseButton;

	/**
	 * Creates the dialog.
	 * 
	 * @param parentShell the parent shell
	 * @param context the context that receives the settings
	 */
	public WebPublishDialog(Shell parentShell, IPublisherContext context) {
		super(parentShell);
		this.context = context;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(string(LocalizedStrings.PUB_DLG_TITLE));
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle(string(LocalizedStrings.PUB_DLG_TITLE));
		setMessage(string(LocalizedStrings.PUB_DLG_CHOOSE_DIR_MESSAGE));
		Composite composite = new Composite(area, SWT.NONE);
		// Three columns hold the folder label, text and browse button; each group made by group()
		// spans all three.
		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		new Label(composite, SWT.NONE).setText(string(LocalizedStrings.PUB_DLG_FOLDER_SELECTION_LABEL));
		folderText = new Text(composite, SWT.BORDER);
		folderText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Button browse = new Button(composite, SWT.PUSH);
		browse.setText(string(LocalizedStrings.PUB_DLG_BROWSE_BUTTON_LABEL));
		browse.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				DirectoryDialog dialog = new DirectoryDialog(getShell());
				dialog.setMessage(string(LocalizedStrings.PUB_DLG_CHOOSE_DIR_MESSAGE));
				// The directory chooser starts at whatever folder is already typed.
				dialog.setFilterPath(folderText.getText());
				String folder = dialog.open();
				// open returns null on cancel, so the typed folder is kept.
				if (folder != null) {
					folderText.setText(folder);
				}
			}
		});

		Group options = group(composite, LocalizedStrings.PUB_DLG_OPTIONS_GROUP, 2);
		iconsButton = check(options, LocalizedStrings.PUB_DLG_DISPLAY_ICONS, true, 2);
		diagramsButton = check(options, LocalizedStrings.PUB_DLG_GENERATE_DIAGRAM_CHECKBOX, true, 2);
		new Label(options, SWT.NONE).setText(string(LocalizedStrings.PUB_DLG_DIAGRAM_IMAGE_FORMAT));
		formatCombo = new Combo(options, SWT.READ_ONLY);
		formatCombo.setItems(FORMATS);
		// Index 0 makes gif the default format.
		formatCombo.select(0);
		// The format combo follows the diagrams check box; both start enabled because the box
		// starts checked.
		diagramsButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				formatCombo.setEnabled(diagramsButton.getSelection());
			}
		});
		previewButton = check(options, LocalizedStrings.PUB_DLG_PREVIEW_OUTPUT, false, 2);
		cleanButton = check(options, LocalizedStrings.PUB_DLG_CLEAN_DESTINATION, false, 2);

		Group level = group(composite, LocalizedStrings.PUB_DLG_DETAIL_EVELL_GROUP, 1);
		fullButton = new Button(level, SWT.RADIO);
		fullButton.setText(string(LocalizedStrings.PUB_DLG_FULL_DETAIL));
		fullButton.setSelection(true);
		// This radio is not kept in a field: okPressed infers minimum detail from fullButton being
		// unselected.
		new Button(level, SWT.RADIO).setText(string(LocalizedStrings.PUB_DLG_MIMIMUM_DETAIL));

		Group link = group(composite, LocalizedStrings.PUB_DLG_EXTERNAL_LINK, 3);
		linkButton = check(link, LocalizedStrings.PUB_DLG_EXTERNAL_LINK, false, 3);
		new Label(link, SWT.NONE).setText(string(LocalizedStrings.PUB_DLG_LINK_NAME));
		linkNameText = new Text(link, SWT.BORDER);
		// The name field spans two columns so it lines up with the path field plus its browse
		// button in the row below.
		linkNameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		new Label(link, SWT.NONE).setText(string(LocalizedStrings.PUB_DLG_LINK_LOCATION));
		linkPathText = new Text(link, SWT.BORDER);
		linkPathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		linkBrowseButton = new Button(link, SWT.PUSH);
		linkBrowseButton.setText(string(LocalizedStrings.PUB_DLG_OPTION_BROWSE_BUTTON_LABEL));
		linkBrowseButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				String file = new FileDialog(getShell(), SWT.OPEN).open();
				if (file != null) {
					linkPathText.setText(file);
				}
			}
		});
		linkButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				enableLink();
			}
		});
		// Runs once here so the link fields start disabled, matching the unchecked box; after that
		// the listener above keeps them in step.
		enableLink();
		return area;
	}

	private void enableLink() {
		boolean enabled = linkButton.getSelection();
		linkNameText.setEnabled(enabled);
		linkPathText.setEnabled(enabled);
		linkBrowseButton.setEnabled(enabled);
	}

	private Group group(Composite parent, String key, int columns) {
		Group group = new Group(parent, SWT.NONE);
		group.setText(string(key));
		group.setLayout(new GridLayout(columns, false));
		// Spans the outer composite's three columns.
		group.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		return group;
	}

	private Button check(Composite parent, String key, boolean selected, int span) {
		Button button = new Button(parent, SWT.CHECK);
		button.setText(string(key));
		button.setSelection(selected);
		// span is the number of the parent's columns to cover, e.g. 2 for the options group and 3
		// for the link group.
		button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, span, 1));
		return button;
	}

	/**
	 * Checks the settings, cleans the destination where asked to and confirmed, and puts the
	 * settings into the context; a setting in error keeps the dialog open with its message.
	 */
	protected void okPressed() {
		// The texts are trimmed, so a folder of only spaces counts as empty.
		String folder = folderText.getText().trim();
		File destination = new File(folder);
		String linkName = linkNameText.getText().trim();
		String linkPath = linkPathText.getText().trim();
		if (folder.length() == 0) {
			setErrorMessage(string(LocalizedStrings.NO_DEST_DIR));
			return;
		}
		// isFile is true only for an existing regular file; a path that does not exist passes and
		// is not created here.
		if (destination.isFile()) {
			setErrorMessage(string(LocalizedStrings.INVALID_DEST_FILE));
			return;
		}
		// The link name and path are checked only while the link box is ticked.
		if (linkButton.getSelection() && linkName.length() == 0) {
			setErrorMessage(string(LocalizedStrings.PUB_DLG_EMPTY_LINK_NAME));
			return;
		}
		if (linkButton.getSelection() && linkPath.length() == 0) {
			setErrorMessage(string(LocalizedStrings.PUB_DLG_EMPTY_LINK_PATH));
			return;
		}
		// The && order makes list run only on an existing directory, where it returns an array; an
		// empty directory needs no confirmation.
		if (cleanButton.getSelection() && destination.isDirectory() && destination.list().length > 0) {
			if (!MessageDialog.openQuestion(getShell(), string(LocalizedStrings.PUB_TITLE),
				string(LocalizedStrings.NON_EMPTY_DEST_DIR))) {
				// Declining the question keeps the dialog open with no error message and nothing
				// cleared.
				return;
			}
			// Reached only after the user confirms; every context write below comes after it.
			PublishUtil.deleteContents(destination);
		}
		directoryPath = folder;
		context.setPropertyValue(IPublisherContext.OUTPUT_PATH, folder);
		// The overview page name is fixed and cannot be chosen in the dialog.
		context.setPropertyValue(IPublisherContext.OVERVIEW_FILE, "index.html"); //$NON-NLS-1$
		context.setPropertyValue(IPublisherContext.USING_ICONS, Boolean.valueOf(iconsButton.getSelection()));
		context.setPropertyValue(IPublisherContext.EXTRACTING_DIAGRAMS, Boolean.valueOf(diagramsButton.getSelection()));
		// The combo's text is mapped to a format; for example, index 3, jpg, resolves to
		// ImageFileFormat.JPG.
		context.setPropertyValue(IPublisherContext.DIAGRAM_FORMAT, ImageFileFormat.resolveImageFormat(formatCombo.getText()));
		context.setPropertyValue(IPublisherContext.DETAIL_LEVEL, fullButton.getSelection() ? PublishDetailLevel.FULL
			: PublishDetailLevel.MINIMUM);
		context.setPropertyValue(IPublisherContext.PREVIEW_OUTPUT, Boolean.valueOf(previewButton.getSelection()));
		// With the box unticked, neither link property is written, so any value already in the
		// context stays.
		if (linkButton.getSelection()) {
			context.setPropertyValue(IPublisherContext.EXTERNAL_LINK_NAME, linkName);
			context.setPropertyValue(IPublisherContext.EXTERNAL_LINK_PATH, linkPath);
		}
		// Reached only when every check passed; the superclass closes the dialog with the OK code.
		super.okPressed();
	}

	/**
	 * @return the destination folder chosen, or null if the dialog was not OKed
	 */
	public String getDirectoryPath() {
		return directoryPath;
	}

	/**
	 * Looks the key up in the publish UI's localized messages.
	 */
	private static String string(String key) {
		return PublishUIResourceManager.getI18NString(key);
	}
}
