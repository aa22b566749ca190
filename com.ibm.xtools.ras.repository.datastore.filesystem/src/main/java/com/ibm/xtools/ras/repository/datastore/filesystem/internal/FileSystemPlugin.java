package com.ibm.xtools.ras.repository.datastore.filesystem.internal;

import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryPermissionUtil;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.Plugin;

/**
 * Represents the control class for the RAS Repository File System Data Store
 * plugin.
 * 
 */

public class FileSystemPlugin extends Plugin {

	// The single plugin instance
	private static FileSystemPlugin plugin;

	/**
	 * Creates a new FileSystemPlugin instance.
	 */
	public FileSystemPlugin() {
		// The static instance is set only here, so getDefault returns null until the framework has
		// constructed this plugin.
		plugin = this;
	}

	/**
	 * Returns the default instance of <code>this</code> plugin.
	 * 
	 * @return the default instance of this plugin
	 */
	public static FileSystemPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the identifier of this plugin.
	 * 
	 * @return the identifier of this plugin
	 */
	public static String getPluginId() {
		// Fails with a NullPointerException if called before the plugin is constructed, and the
		// debug option names depend on this call.
		return getDefault().getBundle().getSymbolicName();
	}

	/**
	 * Creates a new FSRepositoryDataStoreImpl for the given root file and
	 * initializes it with the given ID.
	 * 
	 * @param repository
	 *            The repository the data store is associated with.
	 * @param permissionUtility
	 *            An implementation of RASrepositoryPermissionUtil to determine
	 *            permissions.
	 * @param id
	 *            The ID for the repository.
	 * @param rootFile
	 *            The root of the repository.
	 * @return A new instance of IFSRepositoryDataStore.
	 * 
	 * @throws NullPointerException
	 *             Thrown whenever a parameter is not provided.
	 * @throws IOException
	 *             Thrown whenever the data store cannot be initialized.
	 */
	public IFSRepositoryDataStore createDataStore(Object repository,
			IRASRepositoryPermissionUtil permissionUtility, String id,
			File rootFile) throws NullPointerException, IOException {
		IFSRepositoryDataStore dataStore = new FSRepositoryDataStoreImpl(
				repository, permissionUtility, rootFile);
		// The ID is applied after construction; an IOException from initialization propagates and
		// no data store is returned.
		dataStore.initialize(id, null);
		return dataStore;
	}

}
