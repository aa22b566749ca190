package com.ibm.xtools.ras.profile.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;

/**
 * Fills a new asset with the initial values of a profile; contributed by the asset-initializer
 * attribute of a profile.
 */
public interface IAssetInitializer
{
	/**
	 * Initializes the asset.
	 * 
	 * @param theAsset
	 *            The asset to initialize
	 * @return The status of the initialization
	 */
	public IStatus initialize(EObject theAsset);
}
