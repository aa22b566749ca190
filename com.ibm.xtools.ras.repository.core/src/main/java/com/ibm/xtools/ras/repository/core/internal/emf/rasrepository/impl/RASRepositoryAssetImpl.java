package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.impl;

import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.internal.RASAssetInformationReader;
import com.ibm.xtools.ras.repository.core.internal.RepositoryCorePlugin;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryFactory;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryFolder;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryRootFolder;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>RAS Repository Asset</b></em>'. Its features are
 * kept by the reflective EMF machinery and reached by name; a subclass says where the asset is
 * read from.
 */
public abstract class RASRepositoryAssetImpl extends EObjectImpl implements RASRepositoryAsset {

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	protected Object get(String theFeature) {
		return eGet(eClass().getEStructuralFeature(theFeature));
	}

	protected void set(String theFeature, Object theValue) {
		eSet(eClass().getEStructuralFeature(theFeature), theValue);
	}

	public String getAssetId() {
		return (String) get("assetId"); //$NON-NLS-1$
	}

	public String getAssetVersion() {
		return (String) get("assetVersion"); //$NON-NLS-1$
	}

	public String getName() {
		return (String) get("name"); //$NON-NLS-1$
	}

	public RASRepositoryRootFolder getRoot() {
		return (RASRepositoryRootFolder) get("root"); //$NON-NLS-1$
	}

	public void setRoot(RASRepositoryRootFolder theRoot) {
		set("root", theRoot); //$NON-NLS-1$
	}

	public EList getRelatedAssets() {
		return (EList) get("relatedAssets"); //$NON-NLS-1$
	}

	public EList getViews() {
		return (EList) get("views"); //$NON-NLS-1$
	}

	/**
	 * Reads the manifest through the asset's reader; an asset whose manifest lacks a name, id,
	 * version or valid profile id is no asset.
	 */
	public boolean refresh() {
		IRASAssetReader theReader = null;
		try {
			theReader = getAssetReader();
			RASAssetInformationReader theInfo = new RASAssetInformationReader(theReader.getManifest());
			if (!theInfo.isAssetValid()) {
				return false;
			}
			set("assetId", theInfo.getAssetId()); //$NON-NLS-1$
			set("assetVersion", theInfo.getAssetVersion()); //$NON-NLS-1$
			set("name", theInfo.getAssetName()); //$NON-NLS-1$
			return true;
		} catch (Exception e) {
			// The callers report the asset that cannot be read.
			return false;
		} finally {
			if (theReader != null) {
				theReader.close();
			}
		}
	}

	public IStatus delete() {
		Object[] theViews = getViews().toArray();
		for (int i = 0; i < theViews.length; i++) {
			EcoreUtil.delete((EObject) theViews[i]);
		}
		EcoreUtil.delete(this);
		return new Status(IStatus.OK, RepositoryCorePlugin.getPluginId(), CoreStatusCodes.OK, "", null); //$NON-NLS-1$
	}

	public RASRepositoryAssetView createView(RASRepositoryFolder theFolder) {
		if (getRoot() == null) {
			EObject theTop = EcoreUtil.getRootContainer(theFolder);
			if (theTop instanceof RASRepositoryRootFolder) {
				setRoot((RASRepositoryRootFolder) theTop);
			}
		}
		RASRepositoryAssetView theView = RASRepositoryFactory.eINSTANCE.createRASRepositoryAssetView();
		theView.setAsset(this);
		theFolder.getChildren().add(theView);
		return theView;
	}
}
