package com.ibm.xtools.ras.repository.core.internal;

import com.ibm.xtools.ras.profile.core.IRASAssetReader;

import java.io.IOException;

/**
 * An asset held by a repository, known by its id and version.
 */
public interface IRASRepositoryAsset {

	/**
	 * @return the id of the asset
	 */
	public String getAssetId();

	/**
	 * @return the version of the asset
	 */
	public String getAssetVersion();

	/**
	 * @return the name of the asset
	 */
	public String getName();

	/**
	 * @return the assets of the repository that this asset refers to as related assets
	 */
	public IRASRepositoryAsset[] getRelatedAssets();

	/**
	 * @return a reader of the asset, opened; the caller closes it
	 * @throws IOException if the asset cannot be read
	 */
	public IRASAssetReader getAssetReader() throws IOException;

	/**
	 * @param thePermission one of the {@link RASRepositoryPermissionConstants}
	 * @return true if the permission is granted on this asset
	 */
	public boolean hasPermission(Object thePermission);
}
