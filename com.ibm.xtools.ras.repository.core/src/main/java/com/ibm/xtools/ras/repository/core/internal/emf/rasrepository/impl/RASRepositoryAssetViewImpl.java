package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.impl;

import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>RAS Repository Asset View</b></em>'.
 */
public class RASRepositoryAssetViewImpl extends RASRepositoryResourceImpl implements RASRepositoryAssetView {

	protected EClass eStaticClass() {
		return RASRepositoryPackage.eINSTANCE.getRASRepositoryAssetView();
	}

	/**
	 * A view that was not renamed takes the name of its asset, so it follows the asset's
	 * manifest.
	 */
	public String getName() {
		String theName = super.getName();
		if (theName == null && getAsset() != null) {
			return getAsset().getName();
		}
		return theName;
	}

	public RASRepositoryAsset getAsset() {
		return (RASRepositoryAsset) get("asset"); //$NON-NLS-1$
	}

	public void setAsset(RASRepositoryAsset theAsset) {
		set("asset", theAsset); //$NON-NLS-1$
	}
}
