package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository;

import org.eclipse.emf.common.util.EList;

/**
 * The root folder of the repository model; it holds the repository's assets.
 */
public interface RASRepositoryRootFolder extends RASRepositoryFolder {

	/**
	 * @return the assets of the repository, as {@link RASRepositoryAsset}
	 */
	EList getAssets();
}
