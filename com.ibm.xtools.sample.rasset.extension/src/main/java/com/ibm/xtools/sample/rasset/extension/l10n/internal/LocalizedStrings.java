package com.ibm.xtools.sample.rasset.extension.l10n.internal;

/**
 * This class contains the names of externalized strings, used as keys
 * to look up the localized messages.
 * 
 */
final public class LocalizedStrings {


	/**
	 * Localized message to be displayed in the title bar of the
	 * status dialog if an error occurs during processing
	 */
	public static final String DIALOG_TITLE = "ReportStatusRunnable.DialogTitle"; //$NON-NLS-1$




	/**
	 * Default message set in the status reported if an error occurs
	 * during an import
	 */
	public static final String ERROR_DURING_IMPORT  = "_ERROR_ReportStatusRunnable.ERROR_DURING_IMPORT"; //$NON-NLS-1$


	/**
	 * Message denoting an invalid format of the initialization data.
	 * The initialization data format should be:
	 * <bundleID>:<IWorkspaceRunnable-class-name>.
	 */
	public static final String INVALID_INIT_STRING_DATA = "_ERROR_WorkspaceRunnableSampleImporter.INVALID_INIT_STRING_DATA"; //$NON-NLS-1$


	/**
	 * A unexpected error has occurred during a preparation or
	 * execution of an IWorkspaceRunnable logic.
	 */
	public static final String UNEXPECTED_ERROR_DURING_IMPORT = "_ERROR_WorkspaceRunnableSampleImporter.UNEXPECTED_ERROR_DURING_IMPORT"; //$NON-NLS-1$


	/**
	 * Error encountered during portion of asset import operation
	 * invoked from APISampleAssetImporter
	 */
	public static final String EXCEPTION_ON_IMPORT = "_EXC_APISampleAssetImporter.EXCEPTION_ON_IMPORT"; //$NON-NLS-1$


	/**
	 * Exception that occurs during the instantiation of Java
	 * classes/instances from the data provided in the initialization data.
	 */
	public static final String INSTANTIATION_EXCEPTION = "_EXC_WorkspaceRunnableSampleImporter.INSTANTIATION_EXCEPTION"; //$NON-NLS-1$


	/**
	 * Kill the default constructor for this class.  References to localized
	 * strings shall be done through the public field references.
	 */
	private LocalizedStrings() {
          // do nothing   
	}
}
