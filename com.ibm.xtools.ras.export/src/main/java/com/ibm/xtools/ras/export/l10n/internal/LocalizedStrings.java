/*
 * Defines the message keys used for the export bundle's localized strings. Each constant's value
 * is a lookup key, not display text. Callers pass a key with a parameter array to
 * ResourceManager.getI18NString, which builds the text used in exception messages, log entries and
 * error statuses. The keys are grouped under the class whose messages they name. Most keys carry a
 * severity prefix such as _ERROR_, _WARN_ or _INFO_ before a class-qualified name.
 */
package com.ibm.xtools.ras.export.l10n.internal;

/**
 * A collection of localized strings in the export bundle
 *  
 */
public final class LocalizedStrings  {

	/**
	 * Private so the class is never instantiated; every member is a static key.
	 */
	private LocalizedStrings() {
	}

	/* DefaultExportDataModelImpl */
	public static final String ERROR_ADDING_DEPLOYABLE_ARTIFACT = "_ERROR_DefaultExportDataModelImpl.ErrorAddingDeployableArtifact"; //$NON-NLS-1$
	public static final String ERROR_ADDING_RESOURCE = "_ERROR_DefaultExportDataModelImpl.ErrorAddingResource"; //$NON-NLS-1$
	public static final String ERROR_BUILDING_DEPLOYABLE_PROJECT = "_ERROR_DefaultExportDataModelImpl.ErrorBuildingDeployableProject"; //$NON-NLS-1$
	public static final String ERROR_FAILURE_TO_FIND_BUILDABLE = "_ERROR_DefaultExportDataModelImpl.ErrorFailureToFindBuildable"; //$NON-NLS-1$
	/**
	 * DistributionZipHelper.validateParameter passes this key with one parameter, the offending
	 * parameter's name. It does so both for a null argument and for a string whose trimmed length
	 * is zero, and the resulting text becomes the IllegalArgumentException message.
	 */
	public static final String ERROR_ILLEGAL_NULL_ARGUMENT = "_ERROR_DefaultExportDataModelImpl.ErrorIllegalNullArgument"; //$NON-NLS-1$
	public static final String ERROR_VALIDATION_PROPERTY_CLASS = "_ERROR_DefaultExportDataModelImpl.ValidationPropertyClass"; //$NON-NLS-1$
	public static final String ERROR_VALIDATION_PROPERTY_NULL = "_ERROR_DefaultExportDataModelImpl.ValidationPropertyNull"; //$NON-NLS-1$
	public static final String ERROR_VALIDATION_PROPERTY_VALUE = "_ERROR_DefaultExportDataModelImpl.ValidationPropertyValue"; //$NON-NLS-1$

	/* ValidateArtifactsTaskImpl */
	public static final String ERROR_INVALID_ARTIFACT_NAME = "_ERROR_ValidateArtifactsTaskImpl.ErrorInvalidArtifactName"; //$NON-NLS-1$
	public static final String ERROR_INVALID_ARTIFACT_TYPE = "_ERROR_ValidateArtifactsTaskImpl.ErrorInvalidArtifactType"; //$NON-NLS-1$
	public static final String ERROR_INVALID_DEPLOYABLE_PROJECT = "_ERROR_DefaultExportDataModelImpl.ErrorInvalidDeployableProject"; //$NON-NLS-1$
	public static final String WARNING_UNKNOWN_ARTIFACT_TYPE = "_WARN_ValidateArtifactsTaskImpl.WarningUnknownArtifactType"; //$NON-NLS-1$
	public static final String ERROR_INVALID_ARTIFACT_REFERENCE = "_ERROR_ValidateArtifactsTaskImpl.ErrorInvalidArtifactReference"; //$NON-NLS-1$

	/* ExportManifest */
	public static final String ERROR_NO_RESOURCE_FOR_MANIFEST_ATTRIBUTE = "_ERROR_ExportManifest.ErrorNoResourceForManifestAttribute"; //$NON-NLS-1$
	public static final String ERROR_NO_ASSET_READER_FOR_MANIFEST_ATTRIBUTE = "_ERROR_ExportManifest.ErrorNoAssetReaderForManifestAttribute"; //$NON-NLS-1$
	public static final String ERROR_ANT_EXPORT_FAILED = "ExportManifest.ErrorAntExportFailed"; //$NON-NLS-1$

	/* ExportEngineService */
	public static final String ERROR_ENGINE_TASK_EXTENSION_VALIDATION_FAILURE = "_ERROR_ExportEngineService.EngineTaskExtensionValidationFailure"; //$NON-NLS-1$
	public static final String ERROR_ENGINE_TASK_EXTENSION_INTIALIZATION_FAILURE = "_ERROR_ExportEngineService.EngineTaskExtensionInitializationFailure"; //$NON-NLS-1$
	public static final String ERROR_INVALID_TASK_TYPE = "_ERROR_ExportEngineService.InvalidTaskType"; //$NON-NLS-1$

	/* FinalizeDefaultProfileTaskImpl */
	public static final String ERROR_GETTING_RESOURCE_STREAM = "_ERROR_FinalizeDefaultProfileTask.ErrorGettingResourceStream"; //$NON-NLS-1$
	public static final String ERROR_DUPLICATE_ARTIFACTS_FOUND = "_ERROR_FinalizeDefaultProfileTask.DuplicateArtifactsFound"; //$NON-NLS-1$
	/**
	 * Differs from the error key above only in its _INFO_ prefix, so the same duplicate-artifact
	 * situation has separate keys at error and at information severity.
	 */
	public static final String INFO_DUPLICATE_ARTIFACTS_FOUND = "_INFO_FinalizeDefaultProfileTask.DuplicateArtifactsFound"; //$NON-NLS-1$
	public static final String ERROR_SERIALIZING_RELATED_ASSET = "_ERROR_FinalizeDefaultProfileTask.ErrorSerializingRelatedAsset"; //$NON-NLS-1$

	
	
	/* ExportService */
	public static final String ERROR_EXPORT_FAILED_STATUS_CODE = "_ERROR_ExportService.ExportFailedStatusCode"; //$NON-NLS-1$
	/**
	 * ExportService uses its own null-argument key rather than ERROR_ILLEGAL_NULL_ARGUMENT, so
	 * changing the wording of one message leaves the other unchanged.
	 */
	public static final String ERROR_EXPORT_SERVICE_ILLEGAL_NULL_ARGUMENT = "_ERROR_ExportService.IllegalNullArgument"; //$NON-NLS-1$
	public static final String ERROR_NULL_STATUS_CODE = "_ERROR_ExportService.NullStatusCode"; //$NON-NLS-1$
	/**
	 * The progress keys in this group have no severity prefix, unlike the error keys around them;
	 * they name the stages of an ExportService run such as beginning, validating the data model,
	 * executing a task and cancellation.
	 */
	public static final String PROGRESS_BEGIN = "ExportService.ProgressBegin"; //$NON-NLS-1$
	public static final String PROGRESS_CANCELED = "ExportService.ProgressCanceled"; //$NON-NLS-1$
	public static final String PROGRESS_EXECUTING_TASK = "ExportService.ProgressExecutingTask"; //$NON-NLS-1$
	public static final String PROGRESS_VALIDATING_DATA_MODEL = "ExportService.ProgressValidatingDataModel"; //$NON-NLS-1$
	public static final String ERROR_UNHANDLED_TASK_EXCEPTION = "_ERROR_ExportService.UnhandledTaskException"; //$NON-NLS-1$
	/**
	 * Kept separate from ERROR_NULL_STATUS_CODE so that a null status arising during data-model
	 * validation gets its own message rather than the general one.
	 */
	public static final String ERROR_VALIDATION_NULL_STATUS_CODE = "_ERROR_ExportService.ValidationNullStatusCode"; //$NON-NLS-1$
	public static final String ERROR_UNHANDLED_MODEL_VALIDATION_EXCEPTION = "_ERROR_ExportService.UnhandledModelValidationException"; //$NON-NLS-1$
	/* DeployableArtifactBuilder */
	public static final String WARNING_BUILDER_CLEAN_FAILED = "_WARN_DeployableArtifactBuilder.BuilderCleanFailed"; //$NON-NLS-1$

	/* ProcessDeployableProjectActivitiesTaskImpl */
	public static final String ERROR_INVALID_BUILDABLE_ACTIVITY = "_ERROR_ProcessDeployableProjectActivitiesTaskImpl.InvalidBuildableActivity"; //$NON-NLS-1$
	public static String ERROR_INVALID_ARTIFACT_TO_BUILD = "_ERROR_ProcessDeployableProjectActivitiesTaskImpl.InvalidArtifactToBuild"; //$NON-NLS-1$
	public static final String ERROR_INVALID_BUILDABLE_ARIFACT_ACTIVITY = "_ERROR_ProcessDeployableProjectActivitiesTaskImpl.InvalidBuildableArtifactActivity"; //$NON-NLS-1$
	
	/* DistributionZipHelper */
	public static String ERROR_DISTRIBUTION_ZIP_FAILURE = "_ERROR_DistributionZipHelper.DistributionZipFailure"; //$NON-NLS-1$
	
	/* Common Manifest Data */
	public static final String ERROR_INVALID_ASSET = "_ERROR_ExportManifest.InvalidAsset"; //$NON-NLS-1$
	
	/* ExportManifest */
	public static final String ERROR_PACKAGED_ASSET = "_ERROR_ExportManifest.PackagedAsset"; //$NON-NLS-1$
	
	/* BuiltDeployableArtifact */
	public static final String ERROR_INVALID_ANT_TYPE_ATTRIBUTE = "_ERROR_BuiltDeployableArtifact.InvalidAntTypeAttribute"; //$NON-NLS-1$
	public static final String WARNING_SKIP_BUILDABLE_ACTIVITY_IN_ANT = "_WARN_ProcessDeployableProjectActivitiesTaskImpl.SkipBuildableActivityInAnt"; //$NON-NLS-1$
	
	/* FinalizeDefaultProfileTask */
	public static final String ERROR_INVALID_ASSET_WRITER_FORMAT  = "_ERROR_FinalizeDefaultProfileTask.ErrorInvalidAssetWriterFormat";   //$NON-NLS-1$	
}
