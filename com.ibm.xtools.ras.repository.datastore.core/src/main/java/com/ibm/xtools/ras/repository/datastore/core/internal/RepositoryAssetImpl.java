package com.ibm.xtools.ras.repository.datastore.core.internal;

import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.repository.core.internal.IRASProperty;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryAsset;

import java.io.IOException;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * An asset of a data store's model as the users of the repository see it.
 */
public class RepositoryAssetImpl extends AdapterImpl implements IRASRepositoryAsset {

	/** The store that made the asset */
	protected AbstractRepositoryDataStore dataStore;

	/**
	 * @param theDataStore the store that makes the asset
	 */
	protected RepositoryAssetImpl(AbstractRepositoryDataStore theDataStore) {
		dataStore = theDataStore;
	}

	/**
	 * An asset is found again by the store that made it.
	 */
	public boolean isAdapterForType(Object theType) {
		return theType == dataStore;
	}

	/**
	 * @return the asset of the model
	 */
	protected RASRepositoryAsset getAsset() {
		return (RASRepositoryAsset) getTarget();
	}

	public String getAssetId() {
		return getAsset().getAssetId();
	}

	public String getAssetVersion() {
		return getAsset().getAssetVersion();
	}

	public String getName() {
		return getAsset().getName();
	}

	public IRASRepositoryAsset[] getRelatedAssets() {
		List theRelated = getAsset().getRelatedAssets();
		IRASRepositoryAsset[] theAssets = new IRASRepositoryAsset[theRelated.size()];
		for (int i = 0; i < theAssets.length; i++) {
			theAssets[i] = (IRASRepositoryAsset) dataStore.getView((EObject) theRelated.get(i));
		}
		return theAssets;
	}

	public IRASAssetReader getAssetReader() throws IOException {
		return getAsset().getAssetReader();
	}

	public boolean hasPermission(Object thePermission) {
		return dataStore.hasPermission(thePermission, this);
	}

	/**
	 * A data store keeps the assets' files and views, and records no use of them.
	 * @return no metrics
	 */
	public IRASProperty[] getMetrics(IProgressMonitor theProgressMonitor) {
		return new IRASProperty[0];
	}
}
