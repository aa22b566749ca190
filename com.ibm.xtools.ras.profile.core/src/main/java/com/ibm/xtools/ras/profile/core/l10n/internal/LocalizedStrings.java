/*
 * Gathers string constants whose values are message keys, grouped as error, warning, info and
 * exception messages. Each value's leading tag (_ERROR_, _WARN_, _INFO_, _EXC_) matches its group,
 * and the part after the tag pairs a class name with a message name. The exact text of a value is
 * what gets looked up: RASVersionUpdateService passes the manifest-null key to
 * ResourceManager.getString to fetch its message. The class only holds these constants.
 */
package com.ibm.xtools.ras.profile.core.l10n.internal;

public final class LocalizedStrings
	{
		/**
		 * Private and empty so no instance can be made; members are read only as static constants.
		 */
		private LocalizedStrings()
			{				
			}
		
		/*
		 * Error Messages
		 */
		public static final String ERROR_ADDING_MANIFEST = "_ERROR_AbstractAssetWriter.ErrorAddingManifest"; //$NON-NLS-1$
		/**
		 * Values in a group differ only after the tag; keep each one distinct, since two constants
		 * with the same value would fetch the same text.
		 */
		public static final String ERROR_ADDING_RESOURCE = "_ERROR_AbstractAssetWriter.ErrorAddingResource"; //$NON-NLS-1$
		public static final String ERROR_ADD_RESOURCE_WRITER_NOT_OPEN = "_ERROR_AbstractAssetWriter.ErrorAddResourceWriterNotOpen"; //$NON-NLS-1$
		public static final String ERROR_ASSET_INITIALIZER_EXCEPTION = "_ERROR_RASProfileServiceImpl.AssetInitializerException"; //$NON-NLS-1$
		public static final String ERROR_CLOSING_WRITER = "_ERROR_AbstractAssetWriter.ErrorClosingWriter"; //$NON-NLS-1$
		public static final String ERROR_DUPLICATE_PROFILE_EXTENSION = "_ERROR_RASProfileServiceImpl.DuplicateProfileExtension"; //$NON-NLS-1$
		public static final String ERROR_GETTING_ASSET_FACTORY = "_ERROR_RASProfileServiceImpl.GettingAssetFactory"; //$NON-NLS-1$
		public static final String ERROR_ILLEGAL_ARGUMENT = "_ERROR_RASProfileServiceImpl.IllegalNullArgument"; //$NON-NLS-1$
		public static final String ERROR_INVALID_EMF_PACKAGE = "_ERROR_RASProfileServiceImpl.InvalidEMFPackage"; //$NON-NLS-1$
		public static final String ERROR_INVALID_EXTENSION = "_ERROR_RASProfileServiceImpl.InvalidExtension"; //$NON-NLS-1$
		public static final String ERROR_OPENING_WRITER = "_ERROR_AbstractAssetWriter.ErrorOpeningWriter"; //$NON-NLS-1$
		public static final String ERROR_PROFILE_EXTENSION_FAILURE = "_ERROR_RASProfileServiceImpl.ProfileExtensionFailure"; //$NON-NLS-1$
		public static final String ERROR_SERVICE_INITIALIZATION_FAILURE = "_ERROR_RASProfileServiceImpl.ServiceInitializationFailure"; //$NON-NLS-1$
		public static final String ERROR_WRITER_ALREADY_OPEN = "_ERROR_AbstractAssetWriter.ErrorWriterAlreadyOpen"; //$NON-NLS-1$
		public static final String ERROR_WRITER_NOT_OPEN = "_ERROR_AbstractAssetWriter.ErrorWriterNotOpen"; //$NON-NLS-1$
		public static final String ERROR_INVALID_EXTENSION_ATTRIBUTE = "_ERROR_AbstractBaseProfileExtension.InvalidExtensionAttribute"; //$NON-NLS-1$
		/**
		 * The constant name keeps its own spelling while the value follows the tag and class
		 * pattern; code refers to the name, lookups use the value.
		 */
		public static final String ERROR_USING_OBSOLETE_WEBSERVICE_PRODILE_ID = "_ERROR_ProfileExtensionImpl.UsingObsoleteWebServiceProfileID"; //$NON-NLS-1$
		public static final String ERROR_NOT_DERIVED_FROM_DEFAULT_PROFILE = "_ERROR_ProfileExtensionImpl.NotDerivedFromDefaultProfile"; //$NON-NLS-1$
		public static final String ERROR_INVALID_EXECUTABLE_EXTENSION_INTERFACE = "_ERROR_AbstractBaseProfileExtension.InvalidExecutableExtensionInterface"; //$NON-NLS-1$

		/**
		 * Warning Messages
		 */
		public static final String WARNING_CLOSING_WRITER_WITH_NO_MANIFEST = "_WARN_AbstractAssetWriter.WarningClosingWriterWithNoManifest"; //$NON-NLS-1$

		/**
		 * Info Messages
		 */
		public static final String ASSET_INITIALIZATION_FAILURE = "_INFO_RASProfileServiceImpl.AssetInitializationFailure"; //$NON-NLS-1$

		/**
		 * Exceptions
		 */
		public static final String EXC_NULL_DOCUMENT = "_EXC_AbstractAssetReader.NullDocument"; //$NON-NLS-1$
		/**
		 * RASVersionUpdateService.getUpdaters writes this same key as a literal rather than using
		 * this constant, so changing the value here does not change the message that method
		 * throws.
		 */
		public static final String EXC_MANIFEST_NULL = "_EXC_RASVersionUpdateService.ManifestNull"; //$NON-NLS-1$
		public static final String EXC_INVALID_ASSET_FILE_PATH = "_EXC_RASProfileService.InvalidAssetFilePath"; //$NON-NLS-1$
		public static final String EXC_INVALID_REFERENCE = "_EXC_NonPersistedAssetReaderImpl.InvalidReference"; //$NON-NLS-1$
	}
