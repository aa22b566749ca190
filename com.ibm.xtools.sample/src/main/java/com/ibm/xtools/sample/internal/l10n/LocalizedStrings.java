/*
 * Holds the keys that ResourceManager.getI18NString looks up in this package's messages bundle;
 * when the bundle or a key is missing, the key string itself comes back, so a mistyped key shows
 * as raw text instead of failing.
 */
package com.ibm.xtools.sample.internal.l10n;

/**
 * Localized string constants
 */
public interface LocalizedStrings {
	
	public static final String PROGRESS_MESSAGE = "zipfile.progress.message"; //$NON-NLS-1$	
	public static final String OVERWRITE_TITLE = "zipfile.overwrite.title"; //$NON-NLS-1$
	public static final String OVERWRITE_MESSAGE = "zipfile.overwrite.message"; //$NON-NLS-1$
	public static final String IMPORT_MISSING = "zipfile.import.missing"; //$NON-NLS-1$
	/**
	 * Shown by the folder page when the typed path names no existing folder or project in the
	 * workspace.
	 */
	public static final String ERROR_INVALID_FOLDER = "page.invalid.folder"; //$NON-NLS-1$
	public static final String BROWSE_FOR_FOLDER_TITLE = "page.browse.dialog.title"; //$NON-NLS-1$
	public static final String BROWSE_FOR_FOLDER_MESSAGE = "page.browse.dialog.message"; //$NON-NLS-1$
	public static final String BROWSE_BUTTON_LABEL = "page.browse.button.label"; //$NON-NLS-1$
	public static final String BROWSE_NEW_FOLDER_TITLE = "page.browse.new.folder.title"; //$NON-NLS-1$
	public static final String BROWSE_FOLDER_ERROR_TITLE = "page.browse.folder.error.title"; //$NON-NLS-1$
	/**
	 * Used, like the error message below, as a MessageFormat pattern whose single argument is the
	 * chosen folder path.
	 */
	public static final String BROWSE_NEW_FOLDER_MESSAGE = "page.browse.new.folder.message"; //$NON-NLS-1$
	public static final String BROWSE_FOLDER_ERROR_MESSAGE = "page.browse.folder.error.message"; //$NON-NLS-1$
	public static final String ERROR_DIALOG_TITLE = "wizard.error.dialog.title"; //$NON-NLS-1$
	public static final String PROJECTSETUP_MISSING = "wizard.projectsetup.missing"; //$NON-NLS-1$

}
