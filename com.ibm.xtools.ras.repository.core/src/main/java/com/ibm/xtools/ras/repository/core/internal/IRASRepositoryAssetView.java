package com.ibm.xtools.ras.repository.core.internal;

import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;

/**
 * A view of an asset in a folder of a repository. An asset may have views in several folders.
 */
public interface IRASRepositoryAssetView extends IRASRepositoryResourceView {

	/**
	 * @return the asset that this view shows
	 */
	public IRASRepositoryAsset getAsset();

	/**
	 * Creates another view of the same asset in a folder.
	 * @param theFolder the folder of the new view
	 * @return the new view
	 * @throws RASRepositoryPermissionException if the view may not be copied
	 */
	public IRASRepositoryAssetView copy(IRASRepositoryFolderView theFolder) throws RASRepositoryPermissionException;
}
