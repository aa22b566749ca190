package com.ibm.xtools.ras.export.data.internal;

import com.ibm.xtools.ras.export.data.IDefaultWebserviceExportDataModel;
import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;

/**
 * <p>Implementation of the default Webservice export data model
 * for the RAS Export extension point.</p>
 *
 */
public class DefaultWebserviceExportDataModelImpl extends DefaultExportDataModelImpl
                                                  implements IDefaultWebserviceExportDataModel {

// ********** Constructors **********
    
	
	public DefaultWebserviceExportDataModelImpl() {
		super();
	}
	
	
	public DefaultWebserviceExportDataModelImpl( Asset 	theAsset ) {
		super( theAsset );
	}

	
// ********** DefaultExportDataModelImpl overrides **********
	
    /**
     * @see com.ibm.xtools.ras.export.data.internal.DefaultExportDataModelImpl#getAssetFactory()
     */
    protected IAssetFactory getAssetFactory() {

    	// Look up the asset factory for the webservice asset type
      	IRASProfileService  profileService = ProfileCorePlugin.getDefault().getRASProfileService();
      	// The id string is passed verbatim, so the lookup depends on the exact characters. It
      	// differs from the component model's id only after the last "::". Whatever the service
      	// returns is handed back unchanged.
      	return profileService.getAssetFactory("F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::710CA9C5-CA9C-4be2-BB1A-D23677C62A4C");  //$NON-NLS-1$
    }
}
