package com.ibm.xtools.ras.profile.core.internal;

import com.ibm.xtools.ras.profile.core.util.ProfileIDHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * Provides read-only access to asset xml data
 *
 */
public class RASAssetInformationReader { 
    /**
     * The Asset Profile Information
     */
	protected RASProfileInformationReader profileInfo = null; 

    /**
     * The Asset name
     */
	private String		assetName = null;
    /**
     * The Asset ID 
     */
	private String		assetId = null;
    /**
     * The Asset version
     */
	private String		assetVersion = null;
	
	/**
	 * These attributes are read from the manifest's root element.
	 */
	private static final String RAS_2_1_DEFAULT_PROFILE_ASSET_ATTRIBUTE_NAME = "name"; //$NON-NLS-1$
	private static final String RAS_2_1_DEFAULT_PROFILE_ASSET_ATTRIBUTE_ID = "id"; //$NON-NLS-1$
	private static final String RAS_2_1_DEFAULT_PROFILE_ASSET_ATTRIBUTE_VERSION = "version"; //$NON-NLS-1$
	
	
	/**
	 *  
	 * Provides read-only access to asset xml data. 
	 * @param aManifest The asset manifest document
	 */
	public RASAssetInformationReader(
			Document aManifest
	){
		// The profile reader is built before the null check, so it receives the manifest even when
		// it is null.
		profileInfo = new RASProfileInformationReader(aManifest);
		
		if(aManifest!=null){
			
			 
			Element asset = aManifest.getDocumentElement();
			
			if(asset != null){

				// retrieve values of attributes
				this.assetName      = asset.getAttribute(RAS_2_1_DEFAULT_PROFILE_ASSET_ATTRIBUTE_NAME);
				// DOM getAttribute returns an empty string for a missing attribute. These fields
				// are therefore null only when there is no manifest or no root element.
				this.assetId 	    = asset.getAttribute(RAS_2_1_DEFAULT_PROFILE_ASSET_ATTRIBUTE_ID);
				this.assetVersion   = asset.getAttribute(RAS_2_1_DEFAULT_PROFILE_ASSET_ATTRIBUTE_VERSION);
				
				
			}
			 
		}
		
	}
	
	/**
	 * Gets the Asset ID 
	 */
	public String getAssetId() {
		return assetId;
	}

	/**
	 * Gets the Asset name
	 */
	public String getAssetName() {
		return assetName;
	}

	/**
	 * Gets the Asset version
	 */
	public String getAssetVersion() {
		return assetVersion;
	}



    /**
     * Returns the Profile Major version
     * @see RASProfileInformationReader#getMajorVersion()
     */
    public int getProfileMajorVersion()  { return profileInfo.getMajorVersion();}

    /**
     * Returns the Profile Minor version
     * @see RASProfileInformationReader#getMinorVersion()
     */
    public int getProfileMinorVersion()  { return profileInfo.getMinorVersion();}

    /**
     * Returns the Profile ID 
     * @see RASProfileInformationReader#getProfileId()
     */
    public String getProfileId() { return profileInfo.getProfileId();} 
    
    
    /**
     * Checks if the asset is valid
     * @return True if the asset name, ID, version and profile ID are valid
     */
    public boolean isAssetValid()
	{
    	boolean result = true;
		// Checking for null and for a trimmed empty string rejects a missing manifest, a missing
		// attribute, and a whitespace-only value.
		if (getAssetName() == null || getAssetName().trim().equals("")) //$NON-NLS-1$
    		result = false;
		if (getAssetId() == null || getAssetId().trim().equals("")) //$NON-NLS-1$
    		result = false;
		if (getAssetVersion() == null || getAssetVersion().trim().equals("")) //$NON-NLS-1$
    		result = false;
    	// Every check runs. The asset is valid only if none of them fails.
    	if(!ProfileIDHelper.isValid(getProfileId()))
    		result = false;
    	
    	return result;
	}	
}
