package com.ibm.xtools.ras.export.data;

import com.ibm.xtools.ras.core.data.IDataModel;
import com.ibm.xtools.ras.profile.core.IRASAssetWriter;

/**
 * The data of an export of an asset of the default profile: the asset, the format of the asset
 * writer, the asset file to write, the artifacts to export with the folder they are found in and,
 * while the export runs, the writer itself.
 */
public interface IDefaultExportDataModel
	extends IDataModel
{
	/** The property holding the asset to export */
	public static final String ASSET = "com.ibm.xtools.ras.export.data.ASSET"; //$NON-NLS-1$

	/** The property holding the id of the asset writer format to export with */
	public static final String ASSET_WRITER_FORMAT = "com.ibm.xtools.ras.export.data.ASSET_WRITER_FORMAT"; //$NON-NLS-1$

	/** The property holding the asset writer that the export writes with */
	public static final String ASSET_WRITER_INSTANCE = "com.ibm.xtools.ras.export.data.ASSET_WRITER_INSTANCE"; //$NON-NLS-1$

	/** The property holding the path of the asset file that the export writes */
	public static final String EXPORT_PATH = "com.ibm.xtools.ras.export.data.EXPORT_PATH"; //$NON-NLS-1$

	/** The property holding whether an asset file already at the export path is replaced */
	public static final String OVERWRITE = "com.ibm.xtools.ras.export.data.OVERWRITE"; //$NON-NLS-1$

	/** The property holding the folder that the references of the asset's artifacts are relative to */
	public static final String ARTIFACT_ROOT = "com.ibm.xtools.ras.export.data.ARTIFACT_ROOT"; //$NON-NLS-1$

	/** The property holding the list of the solution's artifacts to export; unset, all are exported */
	public static final String ARTIFACTS = "com.ibm.xtools.ras.export.data.ARTIFACTS"; //$NON-NLS-1$

	/**
	 * The property holding the path of a distribution zip, whose plug-ins and features the asset
	 * carries as artifacts under <code>plugins/</code> and <code>features/</code>; unset, none
	 */
	public static final String DISTRIBUTION_ZIP = "com.ibm.xtools.ras.export.data.DISTRIBUTION_ZIP"; //$NON-NLS-1$

	/**
	 * @return the asset writer that the export writes with, or null if none is open
	 */
	public IRASAssetWriter getAssetWriterInstance();
}
