package com.ibm.xtools.publish.ui.internal.l10n;

/**
 * This class consists of a set of property keys used by the publish UI
 * component. Each one of the keys used by the various publish UI classes has to
 * have an entry in this class. This class is not meant to be instantiated. It
 * serves as a central repository for all the resource keys used by the package.
 */
public class LocalizedStrings
{
    /**
     * Title for the wizard used for publishing
     */
    public static final String PUB_TITLE = "PublisherUI.publishTitle"; //$NON-NLS-1$
    /**
     * Message and tooltip label for the button that starts the publishing
     * operation
     */
    public static final String START_PUBLISHING = "PublisherUI.startPublishing"; //$NON-NLS-1$

    /**
     * Property key for the message that is displayed when no destination
     * directory is selected in the WebPublishDialog
     */
    public static final String NO_DEST_DIR = "PublisherUI.noDestDir"; //$NON-NLS-1$

    /**
     * Property key for the message that is displayed when a file (not a folder)
     * is selected as the destination directory for publishing in the
     * WebPublishDialog
     */
    public static final String INVALID_DEST_FILE = "PublisherUI.invalidDestFile"; //$NON-NLS-1$

    /**
     * Property key for the message that is displayed when a non empty
     * destination directory is selected for publishing and the
     * "Clean Destination Before Publish" preference is set to
     * "prompt before deletion"
     */
    public static final String NON_EMPTY_DEST_DIR = "PublihserUI.nonEmptyDestDir"; //$NON-NLS-1$

    // Keys for the Web Publish dialog begin

    /**
     * Label for the web publish dialog box
     */
    public static final String PUB_DLG_TITLE = "WebPublishDialog.Title"; //$NON-NLS-1$

    /**
     * Text for the browse button in the WebPublishDialog
     */
    public static final String PUB_DLG_BROWSE_BUTTON_LABEL =
        "WebPublishDialog.BrowseButtonLabel"; //$NON-NLS-1$

    /**
     * Text for the browse button in the additional external templates section
     * of the WebPublishDialog
     */
    public static final String PUB_DLG_OPTION_BROWSE_BUTTON_LABEL =
        "WebPublishDialog.OptionBrowseButtonLabel"; //$NON-NLS-1$

    /**
     * Label for the destination directory selection field in the
     * WebPublishDialog
     */
    public static final String PUB_DLG_FOLDER_SELECTION_LABEL =
        "WebPublishDialog.FolderSelectionLabel"; //$NON-NLS-1$

    /**
     * Label for the check box that controls whether images will be displayed in
     * the WebPublishDialog
     */
    public static final String PUB_DLG_DISPLAY_ICONS =
        "WebPublishDialog.DisplayIcons"; //$NON-NLS-1$

    /**
     * Label for the combo that controls the image format used for displays in
     * the WebPublishDialog
     */
    public static final String PUB_DLG_DIAGRAM_IMAGE_FORMAT =
        "WebPublishDialog.DiagramImageFormat"; //$NON-NLS-1$

    /**
     * Label for the generate diagrams checkbox in the WebPublishDialog
     */
    public static final String PUB_DLG_GENERATE_DIAGRAM_CHECKBOX =
        "WebPublishDialog.GenerateDiagramCheckBox"; //$NON-NLS-1$

    /**
     * Label for the grouping that lets user select options -
     * "additional XSLT files", "import XMI file" etc.
     */
    public static final String PUB_DLG_OPTIONS_GROUP =
        "WebPublishDialog.OptionsGroup"; //$NON-NLS-1$

    /**
     * Message displayed when no output directory selection has been made.
     */
    public static final String PUB_DLG_CHOOSE_DIR_MESSAGE =
            	"WebPublishDialog.ChooseDirMessage";  //$NON-NLS-1$

    /**
     * Label for the full detail option in the publish dialog
     */
    public static final String PUB_DLG_FULL_DETAIL = "WebPublishDialog.FullDetail"; //$NON-NLS-1$

    /**
     * Label for the minimum detail option in the publish dialog
     */
    public static final String PUB_DLG_MIMIMUM_DETAIL = "WebPublishDialog.MimimumDetail"; //$NON-NLS-1$

    /**
     * Label for the group that hosts the detail level radio buttons
     */
    public static final String PUB_DLG_DETAIL_EVELL_GROUP = "WebPublishDialog.DetaiLevellGroup"; //$NON-NLS-1$

    /**
     * Label for the preview output button
     */
    public static final String PUB_DLG_PREVIEW_OUTPUT = "WebPublishDialog.PreviewOutput"; //$NON-NLS-1$

    /**
     * Label for the clean destination before publish button
     */
    public static final String PUB_DLG_CLEAN_DESTINATION = "WebPublishDialog.CleanDestination"; //$NON-NLS-1$
    /**
     * label for the external link used in the external links dialog
     */
    public static final String PUB_DLG_EXTERNAL_LINK = "WebPublishDialog.ExternalLink"; //$NON-NLS-1$

    /**
     * label for the link name used in the external links dialog
     */
    public static final String PUB_DLG_LINK_NAME = "WebPublishDialog.LinkName"; //$NON-NLS-1$

    /**
     * label for the Link location used in the external links dialog
     */
    public static final String PUB_DLG_LINK_LOCATION = "WebPublishDialog.LinkLocation"; //$NON-NLS-1$
    
    /**
     * label for the empty link warning used in the external links dialog
     */
    public static final String PUB_DLG_EMPTY_LINK_PATH = "WebPublishDialog.EmptyLinkPath"; //$NON-NLS-1$
    
    /**
     * label for the empty link warning used in the external links dialog
     */
    public static final String PUB_DLG_EMPTY_LINK_NAME = "WebPublishDialog.EmptyLinkName"; //$NON-NLS-1$

    // Keys for the Web Publish dialog end

    // Keys for the Report Generation dialog begin

    /**
     * Label for the report generation dialog box
     */
    public static final String REPORT_DLG_TITLE = "ReportDialog.Title"; //$NON-NLS-1$

    /**
     * Label for the file selection field in the ReportDialog
     */
    public static final String REPORT_DLG_FILE_SELECTION_LABEL =
        "ReportDialog.FileSelectionLabel"; //$NON-NLS-1$

    /**
     * Label for the browse button in the ReportDialog
     */
    public static final String REPORT_DLG_BROWSE_BUTTON_LABEL =
        "ReportDialog.BrowseButtonLabel"; //$NON-NLS-1$

    /**
     * Label displayed above the report selection list in the ReportDialog
     */
    public static final String REPORT_DLG_REPORT_SELECTION_LABEL =
        "ReportDialog.ReportSelectionLabel"; //$NON-NLS-1$

    /**
     * Title of the "report type" column in the report table in the ReportDialog
     */
    public static final String REPORT_DLG_COLUMN_TITLE_TYPE =
        "ReportDialog.ReportTableColumnType"; //$NON-NLS-1$

    /**
     * Title of the "report name" column in the report table in the ReportDialog
     */
    public static final String REPORT_DLG_COLUMN_TITLE_NAME =
        "ReportDialog.ReportTableColumnName"; //$NON-NLS-1$

    /**
     * Title of the "report description" column in the report table in the
     * ReportDialog
     */
    public static final String REPORT_DLG_COLUMN_TITLE_DESCRIPTION =
        "ReportDialog.ReportTableColumnDescription"; //$NON-NLS-1$

    /**
     * Name of the filter used for browsing folders in the ReportDialog
     */
    public static final String REPORT_DLG_ALL_FILES_FILTER_NAME =
        "ReportDialog.AllFilesFilterName"; //$NON-NLS-1$

    /**
     * Pattern for the filter for report files in the ReportDialog
     * 
     */
    public static final String REPORT_DLG_FILTER_NAME_PATTERN =
        "ReportDialog.ReportFilterNamePattern"; //$NON-NLS-1$

    /*
     * Report end
     */

    /*
     * Error messages and report begin
     */
    /**
     * Error message prefix for internal errors
     */
    public static final String UNIDENTIFIED_PUB_ERROR =
        "Publish_ERROR_unidentifiedErrorDuringPublishing"; //$NON-NLS-1$

    /**
     * Error message prefix for internal errors
     */
    public static final String INTERNAL_XSLT_ERROR =
        "Publish_ERROR_internalXSLTProcessing"; //$NON-NLS-1$

    /**
     * Prefix for one of the messages indicating that a file (destination
     * directory / ui model file) is not writable.
     */
    public static final String WRITE_ONLY_ERROR =
        "Publish_ERROR_unableToWrite"; //$NON-NLS-1$

    /**
     * Message that is shown in the provider that describes the data if there
     * are no available reports that can be generated
     */
    public static final String NO_REPORT_AVAILABLE_INFO =
        "Publish_INFO_nonReportAvailable"; //$NON-NLS-1$

    /*
     * Preference page keys begin
     */

    /**
     * Descriptive string for the preference page
     */
    public static final String PREFERENCE_ERROR_HANDLING_HEADING =
        "ModelPublisherPreferencePage.Heading"; //$NON-NLS-1$

    /**
     * Label for the prompt choice of radio button group
     */
    public static final String PREFERENCE_ERROR_HANDLING_PROMPT =
        "ModelPublisherPreferencePage.PromptChoice"; //$NON-NLS-1$

    /**
     * Label for the ignore choice of radio button group
     */
    public static final String PREFERENCE_ERROR_HANDLING_IGNORE =
        "ModelPublisherPreferencePage.IgnoreChoice"; //$NON-NLS-1$

    /**
     * Label to the left of radio button group
     */
    public static final String PREFERENCE_ERROR_HANDLING_RADIO_LABEL =
        "ModelPublisherPreferencePage.RadioLabel"; //$NON-NLS-1$

    /*
     * Preference page keys end
     */

    /**
     * Message that indicates an unexpected failure of the publisher at
     * startup.
     */
    public static final String PUBLISHER_STARTUP_FAILURE =
        "Publisher_ERROR_startupFailure"; //$NON-NLS-1$

}
