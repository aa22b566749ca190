package com.ibm.xtools.ras.edit.ui.l10n.internal;

/**
 * Static constants that can be used to easily access a localized string
 * resource defined in the plugin's Resources property file.
 * 
 * These strings are provided for convenience.  The use of this class is optional, as
 * one has more informative control of the retrieval of the string resources.
 *
 */
public class LocalizedStrings {

	/**
	 * Private so the class only serves as a holder of key constants and is never instantiated.
	 */
	private LocalizedStrings() {

	}

	/**
	 * Each value is a key into the plugin's Resources property file, not display text. It is
	 * resolved through ResourceManager.getI18NString.
	 */
	public static String RKEY_EDITOR_UNRESOLVED_REF = "_ERROR_ManifestEditor.UnresolvedRefMsg"; //$NON-NLS-1$

	public static String RKEY_EDITOR_DANGLING_HREF = "_ERROR_ManifestEditor.DanglingHRefMsg"; //$NON-NLS-1$

	public static String RKEY_EDITOR_XMI_EXCEPTION = "_ERROR_ManifestEditor.XMIExceptionMsg"; //$NON-NLS-1$

	public static String RKEY_EDITOR_ERROR_DLG_TITLE = "ManifestEditor.ErrorDialogTitle"; //$NON-NLS-1$

	public static String RKEY_EDITOR_GENERIC_ERR_MSG = "_ERROR_ManifestEditor.GenericErrorMsg";  //$NON-NLS-1$

	public static String RKEY_EDITOR_FILE_ERR_MSG = "_ERROR_ManifestEditor.FileErrorMsg"; //$NON-NLS-1$

	public static String RKEY_EDITOR_OPEN_ERR_MSG = "_ERROR_ManifestEditor.OpenEditorErrMsg"; //$NON-NLS-1$

	public static String RKEY_EDITOR_IOEXC_MSG = "_ERROR_ManifestEditor.IOExcMsg"; //$NON-NLS-1$

	public static String RKEY_EDITOR_DESC_DIALOG_MSG = "ManifestEditor.EditDescriptorDialogMsg"; //$NON-NLS-1$

	public static final String INVALID_INT_ATTRIBUTE_MSG = "_ERROR_EditorExtensionLoader.InvalidIntAttribute";

	/**
	 *  validation errors generated when validating the editor extensions.
	 */
	public static final String INVALID_CLASS = "_ERROR_EditorExtensionLoader.InvalidClassInExtension";

	public static final String INVALID_ATTRIBUTE = "_ERROR_EditorExtensionLoader.InvalidAttribute";

	/**
	 * The key string must match a property entry exactly. An unknown key yields no localized
	 * message.
	 */
	public static final String NO_VALID_PAGES = "_ERROR_EditorExtensionLoader.InvalidExtensionNoValidPages";

	/**
	 * Status message generated when no <code>IEditorPages</code> to show.
	 */
	public static final String NO_EDITOR_PAGES = "_ERROR_EditorExtensionLoader.NoValidPagesFound";

}
