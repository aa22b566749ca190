package com.ibm.xtools.ras.repository.core.internal;

import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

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
	 * @param theProgressMonitor the monitor, of which one unit is used; may be null
	 * @return the metrics that the repository keeps of the asset, e.g. how often it was used
	 * @throws RASRepositoryPermissionException if the metrics may not be viewed
	 * @throws InterruptedException if the monitor is canceled
	 */
	public IRASProperty[] getMetrics(IProgressMonitor theProgressMonitor) throws RASRepositoryPermissionException, InterruptedException;

	/**
	 * @param thePermission one of the {@link RASRepositoryPermissionConstants}
	 * @return true if the permission is granted on this asset
	 */
	public boolean hasPermission(Object thePermission);
}
