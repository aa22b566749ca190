package com.ibm.xtools.ras.repository.client.local.internal;

import com.ibm.xtools.ras.repository.client.internal.IAbstractRepositoryClient;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryClient;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;

import java.io.File;

/**
 * Local Repository Client interface. Provides information about
 * a local asset repository along with methods to retrieve repository assets
 *
 */
public interface ILocalRepositoryClient extends IRASRepositoryClient, IAbstractRepositoryClient {

    /**
     * Gets a File object associated with a documentation file for an asset hosted on the File System. May
     * be null.
     *
     * @param asset {@link IRASRepositoryAsset} to retrieve documentation for
     * @return documentation {@link File} for asset, may be null
     * @throws RASRepositoryPermissionException
     */
    File getDocumentationFile(IRASRepositoryAsset asset) throws RASRepositoryPermissionException;

    /**
     * Get the path to the repository
     * @return path to the repository, must be on a file system
     */
    String getPath();
    
     
    /**
     * Gets the resource from the repository using the specified id which is
     * expected to be the resource id as defined in rar.
     * 
     *
     * @param id String containing the resource's id to be found.
     * @return RASRepositoryResource found in the repository or null if not
     *         found
     * @throws NullPointerException if id is null
     */
	public IRASRepositoryResourceView getRepositoryResourceById(String id) throws NullPointerException;
    
    /**
     * Gets the resource from the repository using the specified identifier and
     * type. The identifier is expected to be the resource identifier that is
     * defined in the rar file.
     * 
     * @param type id String indicating the type of resource.
     * @param id String containing the resource's identifier to be found.
     * @return IRASRepositoryResource found in the repository or null if not
     *         found
     * @throws NullPointerException if id is null
     */
	public IRASRepositoryAsset  getRepositoryAsset(String type, String id) throws NullPointerException;
}
