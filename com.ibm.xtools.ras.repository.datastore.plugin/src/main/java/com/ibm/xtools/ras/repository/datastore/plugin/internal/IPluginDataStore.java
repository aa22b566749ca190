package com.ibm.xtools.ras.repository.datastore.plugin.internal;

import com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore;

/**
 * A data store over the assets that plug-ins contribute: every configuration element that the
 * store's plug-in asset provider accepts names the manifest of an asset in its plug-in.
 */
public interface IPluginDataStore extends IRASRepositoryDataStore {
}
