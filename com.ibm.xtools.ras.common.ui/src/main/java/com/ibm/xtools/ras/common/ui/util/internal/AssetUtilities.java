package com.ibm.xtools.ras.common.ui.util.internal;

import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.core.util.ProfileIDHelper;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile;

/**
 * Asset helpers of the RAS user interface.
 */
public class AssetUtilities
{
	private AssetUtilities()
	{
	}

	/**
	 * Tells whether the asset names a profile that the RAS profile service knows: its profile
	 * element holds a well-formed id history for which the service has a working profile.
	 * 
	 * @param theAsset
	 *            an asset
	 * @return true if the asset's profile is known
	 */
	public static boolean isProfileValid(Asset theAsset)
	{
		Profile profile = theAsset.getProfile();
		if (profile == null || !ProfileIDHelper.isValid(profile.getIdHistory()))
			return false;
		return ProfileCorePlugin.getDefault().getRASProfileService().getProfile(profile.getIdHistory()) != null;
	}
}
