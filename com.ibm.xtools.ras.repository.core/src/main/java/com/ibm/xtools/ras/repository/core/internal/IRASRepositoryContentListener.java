package com.ibm.xtools.ras.repository.core.internal;

/**
 * Listens to the changes of a repository's contents.
 */
public interface IRASRepositoryContentListener {

	/**
	 * Called when an attribute of a folder or asset view changed.
	 * @param theResourceView the view
	 * @param theAttribute the code of the attribute that changed
	 */
	public void resourceViewChanged(IRASRepositoryResourceView theResourceView, int theAttribute);

	/**
	 * Called when an attribute of an asset changed.
	 * @param theAsset the asset
	 * @param theAttribute the code of the attribute that changed
	 */
	public void assetChanged(IRASRepositoryAsset theAsset, int theAttribute);
}
