package com.ibm.xtools.transform.ui.internal.l10n;

/**
 * Each constant holds a lookup key for a localized string, never the text itself. UMLTargetTab
 * passes the same literal keys straight to TransformResourceManager.getI18NString instead of these
 * constants. A key changed here must be changed there as well, or the two will look up different
 * entries.
 */
public final class LocalizedStrings {

	// label for config dialog
	public static final String CONFIG_DLG_TITLE = "TransformUI.ConfigDialogTitle"; //$NON-NLS-1$

	// label for run dialog (when user not creating configuration)
	public static final String RUN_DLG_TITLE = "TransformUI.RunDialogTitle"; //$NON-NLS-1$

	// main message for config dialog
	public static final String CONFIG_DLG_MAIN_MSG = "TransformUI.ConfigDialogStartMsg"; //$NON-NLS-1$

	// main message for run dialog (when user not creating configuration)
	public static final String RUN_DLG_MAIN_MSG = "TransformUI.RunDialogStartMsg"; //$NON-NLS-1$

	// label for transform tree in config dialog
	public static final String CONFIG_DLG_TREE_LABEL = "TransformUI.ConfigDialogTreeLabel"; //$NON-NLS-1$

	// label for new-config button in config dialog
	public static final String CONFIG_DLG_NEW_LABEL = "TransformUI.ConfigDialogNewLabel"; //$NON-NLS-1$

	// label for delete-config button in config dialog
	public static final String CONFIG_DLG_DELETE_LABEL = "TransformUI.ConfigDialogDeleteLabel"; //$NON-NLS-1$

	// label for name entry field in config dialog
	public static final String CONFIG_DLG_NAME_LABEL = "TransformUI.ConfigDialogNameLabel"; //$NON-NLS-1$

	// label for source object info in config dialog
	public static final String CONFIG_DLG_SOURCE_LABEL = "TransformUI.ConfigDialogSourceLabel"; //$NON-NLS-1$

	// label for Source tab, use when source can't currently be understood
	public static final String CONFIG_DLG_SOURCE_UNKNOWN = "TransformUI.ConfigDialogSourceUnknown"; //$NON-NLS-1$

	// label for Source tab when no source can be found
	public static final String CONFIG_DLG_SOURCE_NIL = "TransformUI.ConfigDialogSourceNil"; //$NON-NLS-1$

	// label for Source tab when several objects are supported (should be none of config's)
	public static final String CONFIG_DLG_SOURCE_MULTIPLE = "TransformUI.ConfigDialogSourceMultiple"; //$NON-NLS-1$

	// label for Source tab when several objects are supported (but not none of config's)
	public static final String CONFIG_DLG_SOURCE_MULTIPLE_TRAILER = "TransformUI.ConfigDialogSourceMultipleTrailer"; //$NON-NLS-1$

	// label for apply button in config dialog
	public static final String CONFIG_DLG_APPLY_LABEL = "TransformUI.ConfigDialogApplyLabel"; //$NON-NLS-1$

	// tooltip for apply button in config dialog
	public static final String CONFIG_DLG_APPLY_TOOLTIP = "TransformUI.ConfigDialogApplyTooltip"; //$NON-NLS-1$

	// label for revert button in config dialog
	public static final String CONFIG_DLG_REVERT_LABEL = "TransformUI.ConfigDialogRevertLabel"; //$NON-NLS-1$

	// tooltip for revert button in config dialog
	public static final String CONFIG_DLG_REVERT_TOOLTIP = "TransformUI.ConfigDialogRevertTooltip"; //$NON-NLS-1$

	// tooltip for help button in config dialog
	public static final String CONFIG_DLG_HELP_TOOLTIP = "TransformUI.ConfigDialogHelpTooltip"; //$NON-NLS-1$

	// label for button to run current transform
	public static final String CONFIG_DLG_RUN_LABEL = "TransformUI.ConfigDialogRunLabel"; //$NON-NLS-1$

	// label for import button in config dialog
	public static final String CONFIG_DLG_IMPORT_LABEL = "TransformUI.ConfigDialogImportLabel"; //$NON-NLS-1$

	// label for export button in config dialog
	public static final String CONFIG_DLG_EXPORT_LABEL = "TransformUI.ConfigDialogExportLabel"; //$NON-NLS-1$

	// error message if config name is in use
	public static final String CONFIG_DLG_NAME_CLASH_MSG = "TransformUI.ConfigDialogNameClashMsg"; //$NON-NLS-1$

	// error message if config name is empty
	public static final String CONFIG_DLG_NAME_EMPTY_MSG = "TransformUI.ConfigDialogNameEmptyMsg"; //$NON-NLS-1$

	// error message if config can't be created
	public static final String CONFIG_DLG_NAME_ERROR_DLG_TITLE = "TransformUI.ConfigDialogNameErrorDlgTitle"; //$NON-NLS-1$
	/**
	 * This shares the comment above with the matching title key. The title and message are shown
	 * together in one dialog.
	 */
	public static final String CONFIG_DLG_NAME_ERROR_DLG_MSG = "TransformUI.ConfigDialogNameErrorDlgMsg"; //$NON-NLS-1$

	// prompt for save automatic Apply of unsaved data, if any
	public static final String CONFIG_DLG_SAVE_CHANGES_DLG_TITLE = "TransformUI.ConfigDialogSaveChangesDlgTitle";	 //$NON-NLS-1$
	/**
	 * This is the message that pairs with the save-changes title key above. Keep the two key names
	 * aligned when renaming.
	 */
	public static final String CONFIG_DLG_SAVE_CHANGES_DLG_MSG = "TransformUI.ConfigDialogSaveChangesDlgMsg"; //$NON-NLS-1$

	// default path for group in transform tree
	public static final String CONFIG_DLG_DEFAULT_GROUP_PATH = "TransformUI.ConfigDialogDefaultGroupPath"; //$NON-NLS-1$

	// text to display if no transforms are in tree
	public static final String CONFIG_DLG_NO_TRANSFORMS_MSG = "TransformUI.ConfigDialogNoTransformsMsg"; //$NON-NLS-1$

	// label for button that saves selected source in config dialog Source tab
	public static final String CONFIG_DLG_SAVE_SELECTED_SOURCE_LABEL = "TransformUI.ConfigDialogSaveSelectedSourceLabel"; //$NON-NLS-1$

	// tooltip for button that saves selected source in config dialog Source tab
	public static final String CONFIG_DLG_SAVE_SELECTED_SOURCE_TOOLTIP = "TransformUI.ConfigDialogSaveSelectedSourceTooltip"; //$NON-NLS-1$

	// label for button that uses selected source in config dialog Source tab
	public static final String CONFIG_DLG_USE_SELECTED_SOURCE_LABEL = "TransformUI.ConfigDialogUseSelectedSourceLabel"; //$NON-NLS-1$

	// tooltip for button that uses selected source in config dialog Source tab
	public static final String CONFIG_DLG_USE_SELECTED_SOURCE_TOOLTIP = "TransformUI.ConfigDialogUseSelectedSourceTooltip"; //$NON-NLS-1$

	// property page Column 1 header label (i.e. "Name:")
	public static final String PROPTAB_COLUMN1_LABEL = "TransformUI.PropTabColumn1Label"; //$NON-NLS-1$

	// property page Column 2 header label (i.e. "Value:")
	public static final String PROPTAB_COLUMN2_LABEL = "TransformUI.PropTabColumn2Label"; //$NON-NLS-1$

	// property page title
	public static final String PROPTAB_TITLE = "TransformUI.PropTabTitle"; //$NON-NLS-1$

	// text to show as property page subheading
	public static final String PROPTAB_MESSAGE = "TransformUI.PropTabMessage"; //$NON-NLS-1$

	// label for property page transform group property
	public static final String PROPDESC_GROUP_LABEL = "TransformUI.PropDescGroupLabel"; //$NON-NLS-1$

	// label for property page transform name property
	public static final String PROPDESC_NAME_LABEL = "TransformUI.PropDescNameLabel"; //$NON-NLS-1$

	// label for property page transform description property
	public static final String PROPDESC_DESC_LABEL = "TransformUI.PropDescDescLabel"; //$NON-NLS-1$

	// label for property page transform author property
	public static final String PROPDESC_AUTHOR_LABEL = "TransformUI.PropDescAuthorLabel"; //$NON-NLS-1$

	// label for property page transform ID property
	public static final String PROPDESC_ID_LABEL = "TransformUI.PropDescIdLabel"; //$NON-NLS-1$	

	// label for property page transform version property
	public static final String PROPDESC_VERSION_LABEL = "TransformUI.PropDescVersionLabel"; //$NON-NLS-1$

	// label for property page transform profiles property
	public static final String PROPDESC_PROFILES_LABEL = "TransformUI.PropDescProfilesLabel"; //$NON-NLS-1$

	// label for property page transform keywords property
	public static final String PROPDESC_KEYWORDS_LABEL = "TransformUI.PropDescKeywordsLabel"; //$NON-NLS-1$

	// label for property page transform source type property
	public static final String PROPDESC_SOURCE_TYPE_LABEL = "TransformUI.PropDescSourceTypeLabel"; //$NON-NLS-1$

	// label for property page transform target type property
	public static final String PROPDESC_TARGET_TYPE_LABEL = "TransformUI.PropDescTargetTypeLabel"; //$NON-NLS-1$

	// label for property page link to transform docs
	public static final String PROPDESC_VIEW_DOCS_LABEL = "TransformUI.PropDescViewDocsLabel"; //$NON-NLS-1$

	/**
	 * The folder tab keys use a dotted "TransformUI.FolderTab." prefix. The older keys in this
	 * class use a single camel-case segment.
	 */
	public static final String FOLDER_TAB_TITLE = "TransformUI.FolderTab.Title"; //$NON-NLS-1$
	
	public static final String FOLDER_TAB_MSG = "TransformUI.FolderTab.Message"; //$NON-NLS-1$
	
	/**
	 * This key names a format pattern rather than a plain label. Callers are expected to fill in
	 * its arguments.
	 */
	public static final String FOLDER_TAB_NAME_FORMAT = "TransformUI.FolderTab.NameFormat"; //$NON-NLS-1$

	public static final String DESCRIPTOR_TAB_TITLE = "TransformUI.DescriptorTab.Title"; //$NON-NLS-1$

	/**
	 * The UML target tab keys from here through the deleted-target message must stay equal to the
	 * literals in UMLTargetTab. That class looks them up by text, not through these constants.
	 */
	public static final String UML_TARGET_TAB_TITLE = "TransformUI.UMLTargetTab.Title"; //$NON-NLS-1$

	public static final String UML_TARGET_TAB_LABEL = "TransformUI.UMLTargetTab.Label"; //$NON-NLS-1$

	public static final String UML_TARGET_TAB_MESSAGE = "TransformUI.UMLTargetTab.Message"; //$NON-NLS-1$

	public static final String UML_TARGET_TAB_CREATE_LABEL = "TransformUI.UMLTargetTab.CreateLabel"; //$NON-NLS-1$

	/**
	 * The title and message keys for the dialog UMLTargetTab opens when a saved target no longer
	 * resolves.
	 */
	public static final String UML_TARGET_TAB_DELETED_TARGET_TITLE = "TransformUI.UMLTargetTab.DeletedTargetTitle"; //$NON-NLS-1$

	public static final String UML_TARGET_TAB_DELETED_TARGET_MSG = "TransformUI.UMLTargetTab.DeletedTargetMsg"; //$NON-NLS-1$

	/**
	 * The source tab counterpart of the deleted-target title and message above.
	 */
	public static final String SOURCE_TAB_DELETED_SOURCE_TITLE = "TransformUI.SourceTab.DeletedSourceTitle"; //$NON-NLS-1$

	public static final String SOURCE_TAB_DELETED_SOURCE_MSG = "TransformUI.SourceTab.DeletedSourceMsg"; //$NON-NLS-1$

	/**
	 * The common tab keys share the "TransformUI.ConfigCommonTab." prefix. A renamed prefix has to
	 * be changed on every key in the group.
	 */
	public static final String CONFIG_COMMON_TAB_TITLE = "TransformUI.ConfigCommonTab.Title"; //$NON-NLS-1$

	public static final String CONFIG_COMMON_TAB_MESSAGE = "TransformUI.ConfigCommonTab.Message"; //$NON-NLS-1$

	public static final String CONFIG_COMMON_TAB_LOG_LABEL = "TransformUI.ConfigCommonTab.LogLabel"; //$NON-NLS-1$

	public static final String CONFIG_COMMON_TAB_SHOW_LABEL = "TransformUI.ConfigCommonTab.ShowLabel"; //$NON-NLS-1$

	public static final String CONFIG_COMMON_TAB_GROUP_LABEL = "TransformUI.ConfigCommonTab.GroupLabel"; //$NON-NLS-1$

	public static final String CONFIG_COMMON_TAB_NONE_LABEL = "TransformUI.ConfigCommonTab.NoneLabel"; //$NON-NLS-1$

	public static final String CONFIG_COMMON_TAB_REPLACE_LABEL = "TransformUI.ConfigCommonTab.ReplaceLabel"; //$NON-NLS-1$

	public static final String CONFIG_COMMON_TAB_REPLACE_TOOLTIP = "TransformUI.ConfigCommonTab.ReplaceTooltip"; //$NON-NLS-1$

	public static final String CONFIG_COMMON_TAB_TRACE_LABEL = "TransformUI.ConfigCommonTab.TraceLabel"; //$NON-NLS-1$

	// tool tip for transform contributed by Eclipse extension point
	public static final String TRANSFORM_CASCADE_LABEL = "TransformUI.TransformCascadeLabel"; //$NON-NLS-1$

	// label for run multiple transforms function
	public static final String RUN_TRANSFORM_CASCADE_LABEL = "TransformUI.RunTransformCascadeLabel"; //$NON-NLS-1$

	// label for configure multiple transforms function
	public static final String RUN_TRANSFORM_CONFIGURE_LABEL = "TransformUI.RunTransformConfigureLabel"; //$NON-NLS-1$

	// label for run last of multiple transforms function
	public static final String RUN_TRANSFORM_LAST_EXECUTED = "TransformUI.RunTransformLastExecuted"; //$NON-NLS-1$	

	// message to be displayed in run multiple transforms cascading menu when no configurations exist
	public static final String RUN_TRANSFORM_NO_CONFIGS = "TransformUI.TransformMenuNoConfigs"; //$NON-NLS-1$	

	// label to be displayed in run multiple transforms cascading menu when no transforms exist
	public static final String RUN_TRANSFORM_NO_TRANSFORMS = "TransformUI.TransformMenuNoTransforms"; //$NON-NLS-1$	

	// select source title
	public static final String SELSOURCE_TITLE = "TransformUI.SelSource.Title"; //$NON-NLS-1$

	// select source message
	public static final String SELSOURCE_MESSAGE = "TransformUI.SelSource.Message"; //$NON-NLS-1$

	// dialog title for export dialog
	public static final String EXPORT_DLG_TITLE = "TransformUI.ExportDialogTitle"; //$NON-NLS-1$

	// "extension" filter name to use if caller of export config dialog doesn't specify any
	public static final String EXPORT_DLG_FILTER_LABEL = "TransformUI.ExportDialogFilterLabel"; //$NON-NLS-1$

	// dialog title for import dialog
	public static final String IMPORT_DLG_TITLE = "TransformUI.ImportDialogTitle"; //$NON-NLS-1$

	// "extension" filter name to use if caller of import config dialog doesn't specify any
	public static final String IMPORT_DLG_FILTER_LABEL = "TransformUI.ImportDialogFilterLabel"; //$NON-NLS-1$

	// title for message box stating that transform is being aborted
	public static final String TRANSFORM_ABORT_TITLE = "TransformUI.TransformAbortTitle"; //$NON-NLS-1$	

	// message for message box stating that transform is being aborted
	public static final String TRANSFORM_ABORT_MSG = "TransformUI.TransformAbortMsg"; //$NON-NLS-1$

	// prompt for deletion of transform configuration
	public static final String CONFIG_DLG_DELETE_PROMPT_TITLE = "TransformUI.ConfigDialogDeletePromptTitle"; //$NON-NLS-1$
	/**
	 * This is the message that pairs with the delete-prompt title key above. Both are used by the
	 * same prompt.
	 */
	public static final String CONFIG_DLG_DELETE_PROMPT_MSG = "TransformUI.ConfigDialogDeletePromptMsg"; //$NON-NLS-1$

	// prompt to overwrite config during import config
	public static final String CONFIG_MGR_IMPORT_OVERWRITE_TITLE = "TransformUI.ConfigMgrImportOverwriteTitle"; //$NON-NLS-1$
	/**
	 * This is the message that pairs with the import-overwrite title key above.
	 */
	public static final String CONFIG_MGR_IMPORT_OVERWRITE_MSG = "TransformUI.ConfigMgrImportOverwriteMsg"; //$NON-NLS-1$

	// import config dialog suggests name after resolving name clash
	public static final String CONFIG_MGR_IMPORT_NAME_SAFER = "TransformUI.ConfigMgrImportNameSafer"; //$NON-NLS-1$

	// import config dialog explains name clash due to folder vs. config name
	public static final String CONFIG_MGR_IMPORT_NAMECLASH_TITLE = "TransformUI.ConfigMgrImportNameClashTitle"; //$NON-NLS-1$
	/**
	 * This is the message that pairs with the import name-clash title key above.
	 */
	public static final String CONFIG_MGR_IMPORT_NAMECLASH_MSG = "TransformUI.ConfigMgrImportNameClashMsg"; //$NON-NLS-1$

	// prompt to overwrite exported-to file
	public static final String CONFIG_MGR_EXPORT_OVERWRITE_TITLE = "TransformUI.ConfigMgrExportOverwriteTitle"; //$NON-NLS-1$
	/**
	 * This is the message that pairs with the export-overwrite title key above.
	 */
	public static final String CONFIG_MGR_EXPORT_OVERWRITE_MSG = "TransformUI.ConfigMgrExportOverwriteMsg"; //$NON-NLS-1$

	// export config dialog explains readonly state of exported-to element
	public static final String CONFIG_MGR_EXPORT_READONLY_TITLE = "TransformUI.ConfigMgrExportReadonlyTitle"; //$NON-NLS-1$
	/**
	 * This is the message that pairs with the export read-only title key above.
	 */
	public static final String CONFIG_MGR_EXPORT_READONLY_MSG = "TransformUI.ConfigMgrExportReadonlyMsg";	 //$NON-NLS-1$

	// message to show on Target tab when validation detects null result
	public static final String VALIDATION_NULL_MSG = "TransformUI.ValidationNullMsg"; //$NON-NLS-1$

	// message to show on Target tab when validation throws an exception
	public static final String VALIDATION_EXCEPTION_MSG = "TransformUI.ValidationExceptionMsg"; //$NON-NLS-1$

	// text to show on Transform preference page
	public static final String TRANSFORM_PREFPAGE_MSG = "TransformUI.PrefPageMsg"; //$NON-NLS-1$

	// runtime failure to load class from stored name
	public static final String CLASS_LOAD_FAILURE = "TransformUI.ClassLoadFalure_ERROR_";

	// runtime error for invalid transform descriptor while reading
	public static final String CLASS_LOAD_INVALID = "TransformUI.ClassLoadInvalid_ERROR_";

}
