package com.ibm.xtools.ras.repository.datastore.filesystem.internal;

import com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore;

/**
 * A data store over a directory tree: every file that a reader of the profile service reads as
 * an asset is an asset of the repository.
 */
public interface IFSRepositoryDataStore extends IRASRepositoryDataStore {
}
