/*
 * Holds lookup keys, not display text: each public static field names an externalized string, and
 * the key prefix names the editor page it belongs to. The fields are not final, so any code can
 * reassign one, and every later reader then gets the new key.
 */
package com.ibm.xtools.ras.profile.defauld.editor.l10n.internal;

/**
 * This class contains simple String constants that are externalized for
 * localization.
 *
 */
public class LocalizedStrings
{
    //Main Model Editing Page
    public static String MODEL_PAGE_TITLE = "ModelPage.PageTitle"; //$NON-NLS-1$
    
    //Descriptor Group Editing Page
    public static String DESCRIPTOR_DEFAULT_NAME = "ClassificationPage.NewDescriptorDefaultText"; //$NON-NLS-1$    
    /**
     * Keys for the descriptor group table and its add and remove buttons on the classification
     * page.
     */
    public static String DESCRIPTOR_GROUP_DEFAULT_NAME = "ClassificationPage.NewDescriptorGroupDefaultText"; //$NON-NLS-1$
    public static String ADD_DESCRIPTOR_GROUP_BTN_TEXT = "ClassificationPage.AddDescriptorGroupBtnText"; //$NON-NLS-1$
    public static String REMOVE_BTN_TEXT = "ClassificationPage.RemoveBtnText"; //$NON-NLS-1$
    public static String ADD_DESCRIPTOR_BTN_TEXT = "ClassificationPage.AddDescriptorBtnText"; //$NON-NLS-1$
    public static String DESCRIPTOR_VALUE_COLUMN_HEADER = "ClassificationPage.ValueColumnHeader"; //$NON-NLS-1$
    public static String DESCRIPTOR_NAME_COLUMN_HEADER = "ClassificationPage.NameColumnHeader"; //$NON-NLS-1$
    public static String DESCRIPTOR_TABLE_HEADER = "ClassificationPage.DescriptorTableHeader"; //$NON-NLS-1$
    /**
     * The classification page heading key, kept apart from the ModelPage title key above.
     */
    public static String CLASSIFICATION_PAGE_TITLE = "ClassificationPage.PageHeading"; //$NON-NLS-1$

    // dependent asset page strings
    public static String RELATED_ASSET_PAGE_TITLE = "RelatedAssetPage.PageTitle"; //$NON-NLS-1$
    /**
     * Message key used when a related asset has no artifact reference.
     */
    public static String NULL_RELATED_ASSET_REF_MSG = "RelatedAssetPage.NullRelatedAssetReferenceMsg"; //$NON-NLS-1$
    public static String RELATED_ASSETS_TABLE_HEADING = "RelatedAssetPage.RelatedAssetsTableHeading"; //$NON-NLS-1$
    public static String OPEN_RELATED_ASSET_BTN_TEXT = "RelatedAssetPage.OpenAssetBtnText"; //$NON-NLS-1$
    public static String REMOVE_RELATED_ASSET_BTN_TEXT = "RelatedAssetPage.RemoveRelatedAssetBtnText"; //$NON-NLS-1$
    public static String ADD_RELATED_ASSET_BTN_TEXT = "RelatedAssetPage.AddRelatedAssetBtnText"; //$NON-NLS-1$
    public static String RELATED_ASSET_NAME_COLUMN_HEADER = "RelatedAssetPage.NameColumnHeader"; //$NON-NLS-1$
    public static String RELATED_ASSET_RELATIONSHIPTYPE_COLUMN_HEADER = "RelatedAssetPage.RelationshipTypeColumnHeader"; //$NON-NLS-1$
    public static String RELATED_ASSET_ID_COLUMN_HEADER = "RelatedAssetPage.AssetIDColumnHeader"; //$NON-NLS-1$
    /**
     * The four column header keys here cover name, relationship type, asset ID and artifact
     * reference.
     */
    public static String RELATED_ASSET_REF_COLUMN_HEADER = "RelatedAssetPage.ArtifactRefColumnHeader"; //$NON-NLS-1$
    public static String ASSET_BROWSE_DLG_TITLE = "RelatedAssetPage.BrowseForAssetDlgTitle"; //$NON-NLS-1$
    /**
     * Key for the message about a missing manifest file on the related asset page.
     */
    public static String MANIFEST_MISSING_MSG = "RelatedAssetPage.ManifestFileMissingMsg"; //$NON-NLS-1$

    
    // main asset page strings
    public static String MINOR_VERSION_LABEL = "AssetPage.MinorVersionLabel"; //$NON-NLS-1$
    public static String MAJOR_VERSION_LABEL = "AssetPage.MajorVersionLabel"; //$NON-NLS-1$
    public static String ID_HISTORY_LABEL = "AssetPage.IDHistoryLabel"; //$NON-NLS-1$
    /**
     * The key text is used as it stands, including its spelling, so changing it breaks the lookup.
     */
    public static String PROFILE_SECTION_TITLE = "AssetPage.ProfileSectonHeader"; //$NON-NLS-1$
    public static String DATE_LABEL = "AssetPage.DateLabel"; //$NON-NLS-1$
    public static String ID_LABEL = "AssetPage.IDLabel"; //$NON-NLS-1$
    public static String VERSION_LABEL = "AssetPage.VersionLabel"; //$NON-NLS-1$
    public static String SHORT_DESCRIPTION_LABEL = "AssetPage.ShortDescriptionLabel"; //$NON-NLS-1$
    public static String NAME_LABEL = "AssetPage.NameLabel"; //$NON-NLS-1$
    public static String PROPERTIES_SECTION_TITLE = "AssetPage.PropertiesSectionHeader"; //$NON-NLS-1$
    public static String DESCRIPTION_SECTION_TITLE = "AssetPage.DescriptionSectionHeader"; //$NON-NLS-1$
    /**
     * Heading key for the main asset page, whose section and field label keys are listed above.
     */
    public static String ASSET_PAGE_TITLE = "AssetPage.PageHeader"; //$NON-NLS-1$
    
    // Source page strings
    public static String ERRORS_DURING_SOURCE_LOAD_MSG = "_ERROR_SourcePage.ErrorsDuringLoadMsg"; //$NON-NLS-1$
    /**
     * The source page error keys carry an _ERROR_ prefix, while the dialog title and external
     * change keys do not.
     */
    public static String ERROR_CONVERTING_TO_SOURCE_MSG = "_ERROR_SourcePage.ErrorsConverting2SourceMsg"; //$NON-NLS-1$
    public static String ERRORS_DURING_SAVE_MSG = "_ERROR_SourcePage.ErrorsDuringSaveMsg"; //$NON-NLS-1$
    public static String EXC_DIALOG_TITLE = "SourcePage.ErrorDialogTitle"; //$NON-NLS-1$
    /**
     * Key for a message that reports a position by line and column.
     */
    public static String ERROR_AT_LINE_COLUMN_MSG = "_ERROR_SourcePage.ErrorAtLineAndColumnMsg"; //$NON-NLS-1$
    public static String PROFILE_ERROR_MSG = "_ERROR_SourcePage.ErrorAtProfile"; //$NON-NLS-1$
    /**
     * Key for the notice that the asset was changed outside the editor.
     */
    public static String ASSET_CHANGED_EXTERNALLY_MSG = "SourcePage.AssetChangedExternally"; //$NON-NLS-1$
}
