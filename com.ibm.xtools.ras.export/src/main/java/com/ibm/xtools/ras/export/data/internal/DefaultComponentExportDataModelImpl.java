package com.ibm.xtools.ras.export.data.internal;

import com.ibm.xtools.ras.export.data.IDefaultComponentExportDataModel;
import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;

/**
 * <p>Implementation of the default Component export data model
 * for the RAS Export extension point.</p>
 *
 */
public class DefaultComponentExportDataModelImpl extends DefaultExportDataModelImpl
                                                 implements IDefaultComponentExportDataModel {

// ********** Constructors **********
    
	public DefaultComponentExportDataModelImpl() {
		super();
	}
	
	
	public DefaultComponentExportDataModelImpl( Asset 	theAsset) {
		super( theAsset );		
	}

	
// ********** DefaultExportDataModelImpl overrides **********
	
    /**
     * @see com.ibm.xtools.ras.export.data.internal.DefaultExportDataModelImpl#getAssetFactory()
     */
    protected IAssetFactory getAssetFactory() {

    	// Look up the asset factory for the component asset type
      	IRASProfileService  profileService = ProfileCorePlugin.getDefault().getRASProfileService();
      	// The id string is passed verbatim, so the lookup depends on the exact characters. It
      	// differs from the webservice model's id only after the last "::". Whatever the service
      	// returns, including no factory, is handed back unchanged.
      	return profileService.getAssetFactory("F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::1025A790-78D4-4f57-94CE-E65B23275FCD");  //$NON-NLS-1$
    }
	
}
