package com.ibm.xtools.ras.repository.datastore.core.internal;

import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryRootFolderView;

/**
 * The view of the root folder of a data store's model.
 */
public class RepositoryRootFolderViewImpl extends RepositoryFolderViewImpl implements IRASRepositoryRootFolderView {

	/**
	 * @param theDataStore the store that makes the view
	 */
	protected RepositoryRootFolderViewImpl(AbstractRepositoryDataStore theDataStore) {
		super(theDataStore);
	}
}
