package com.ibm.xtools.ras.export.data.internal;

import com.ibm.xtools.ras.core.data.internal.DataModelImpl;
import com.ibm.xtools.ras.export.data.IDefaultExportDataModel;
import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.core.IRASAssetWriter;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;

/**
 * <p>Implementation of the default export data model: it holds the asset to export and
 * validates the asset writer format, the export path, the overwrite option and the artifact
 * folder.</p>
 */
public class DefaultExportDataModelImpl extends DataModelImpl
                                        implements IDefaultExportDataModel {

	/** The id of the default profile, whose assets this model exports */
	private static final String DEFAULT_PROFILE_ID = "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F"; //$NON-NLS-1$

// ********** Constructors **********

	/**
	 * Creates the model with a new asset of the model's profile, initialized by the profile
	 * service.
	 */
	public DefaultExportDataModelImpl() {
		this( null );
	}

	/**
	 * Creates the model for the asset; with a null asset, a new asset of the model's profile
	 * is created and initialized.
	 */
	public DefaultExportDataModelImpl( Asset theAsset ) {
		super();
		registerValidator( ASSET_WRITER_FORMAT, new AssetWriterPropertyValidator() );
		registerValidator( EXPORT_PATH, new ExportPathPropertyValidator() );
		registerValidator( OVERWRITE, new ExportBooleanPropertyValidator() );
		registerValidator( ARTIFACT_ROOT, new ExportStringPropertyValidator() );
		registerValidator( DISTRIBUTION_ZIP, new ExportStringPropertyValidator() );
		setProperty( OVERWRITE, false );
		if (theAsset == null) {
			IAssetFactory theFactory = getAssetFactory();
			if (theFactory != null) {
				theAsset = (Asset) theFactory.create( Asset.class );
				ProfileCorePlugin.getDefault().getRASProfileService().initializeAsset( theAsset );
			}
		}
		if (theAsset != null) {
			setProperty( ASSET, theAsset );
		}
	}

// ********** IDefaultExportDataModel **********

	/**
	 * @see com.ibm.xtools.ras.export.data.IDefaultExportDataModel#getAssetWriterInstance()
	 */
	public IRASAssetWriter getAssetWriterInstance() {
		return (IRASAssetWriter) getProperty( ASSET_WRITER_INSTANCE );
	}

// ********** Overridables **********

	/**
	 * Returns the asset factory of the profile whose assets this model exports.
	 * 
	 * @return the asset factory, or null if the profile is not installed
	 */
	protected IAssetFactory getAssetFactory() {
		IRASProfileService profileService = ProfileCorePlugin.getDefault().getRASProfileService();
		return profileService.getAssetFactory( DEFAULT_PROFILE_ID );
	}
}
