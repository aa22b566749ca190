package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository;

/**
 * A view of an asset in a folder; unless renamed it takes the name of its asset.
 */
public interface RASRepositoryAssetView extends RASRepositoryResource {

	/**
	 * @return the asset shown
	 */
	RASRepositoryAsset getAsset();

	/**
	 * @param theAsset the asset shown
	 */
	void setAsset(RASRepositoryAsset theAsset);
}
