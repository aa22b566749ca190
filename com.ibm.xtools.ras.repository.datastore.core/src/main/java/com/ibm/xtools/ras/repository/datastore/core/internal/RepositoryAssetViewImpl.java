/*
 * Shows an asset view of a data store's model to the repository's users. Each method reads the
 * model object that this adapter is attached to and returns the store's view of the model object
 * it names, by way of dataStore.getView. Copying asks the store for the COPY permission before it
 * changes the model.
 */
package com.ibm.xtools.ras.repository.datastore.core.internal;

import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView;
import com.ibm.xtools.ras.repository.core.internal.RASRepositoryPermissionConstants;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryFolder;

/**
 * The view of an asset view of a data store's model.
 */
public class RepositoryAssetViewImpl extends RepositoryResourceViewImpl implements IRASRepositoryAssetView {

	/**
	 * @param theDataStore the store that makes the view
	 */
	protected RepositoryAssetViewImpl(AbstractRepositoryDataStore theDataStore) {
		super(theDataStore);
	}

	/**
	 * The model asset view names its model asset, and the store's getView turns that into the
	 * asset that users see.
	 */
	public IRASRepositoryAsset getAsset() {
		return (IRASRepositoryAsset) dataStore.getView(((RASRepositoryAssetView) getTarget()).getAsset());
	}

	/**
	 * If the store denies COPY, this throws before the model changes. The copy is a new view of
	 * the same model asset, made in the given folder's model folder; that folder's native object
	 * must be a RASRepositoryFolder, or the cast throws ClassCastException.
	 */
	public IRASRepositoryAssetView copy(IRASRepositoryFolderView theFolder) throws RASRepositoryPermissionException {
		dataStore.checkPermission(RASRepositoryPermissionConstants.COPY, this);
		return (IRASRepositoryAssetView) dataStore.getView(((RASRepositoryAssetView) getTarget()).getAsset().createView(
				(RASRepositoryFolder) theFolder.getNativeObject()));
	}
}
