package com.ibm.xtools.ras.repository.client.internal;

import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;

/**
 * Creates, lists and deletes the repository instances, and saves them between sessions. An
 * instance is created by the client provider of its type, contributed to the extension point
 * <code>com.ibm.xtools.ras.repository.client.clientProvider</code>.
 */
public interface IRASRepositoryService {

	/**
	 * Creates an instance with a new id and keeps it.
	 * @param theClientProviderId the id of the client provider, the type of the instance
	 * @param theName the name of the instance
	 * @param theData the data of the instance's type, e.g. its location
	 * @return the instance, or null if it could not be created
	 * @throws RASRepositoryPermissionException if the instance may not be named
	 */
	public IRASRepositoryClient createRepositoryInstance(String theClientProviderId, String theName, Object theData)
			throws RASRepositoryPermissionException;

	/**
	 * @return the instances kept
	 */
	public IRASRepositoryClient[] getRepositoryInstances();

	/**
	 * @param theId the id of an instance
	 * @return true if the service keeps the instance
	 */
	public boolean containsRepositoryInstance(String theId);

	/**
	 * Deletes a kept instance and what it saved.
	 * @param theId the id of the instance
	 * @throws RASRepositoryPermissionException if the instance may not be deleted
	 */
	public void deleteRepositoryInstance(String theId) throws RASRepositoryPermissionException;
}
