package com.ibm.xtools.ras.repository.core.internal;

import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;

/**
 * A resource of a repository as its users see it: a folder or a view of an asset, placed in a
 * folder of the repository.
 */
public interface IRASRepositoryResourceView {

	/**
	 * @return the id of the resource, unique in its repository
	 */
	public String getId();

	/**
	 * @return the name of the resource
	 */
	public String getName();

	/**
	 * @return the folder that holds the resource, or null for the root folder
	 */
	public IRASRepositoryFolderView getParent();

	/**
	 * Moves the resource into another folder of the same repository.
	 * @param theDestinationFolderView the folder to move to
	 * @throws NullPointerException if the folder is null
	 * @throws RASRepositoryPermissionException if the resource may not be moved
	 */
	public void move(IRASRepositoryFolderView theDestinationFolderView) throws NullPointerException, RASRepositoryPermissionException;

	/**
	 * @param thePermission one of the {@link RASRepositoryPermissionConstants}
	 * @return true if the permission is granted on this resource
	 */
	public boolean hasPermission(Object thePermission);

	/**
	 * @return the object of the repository's own model that this view shows
	 */
	public Object getNativeObject();

	/**
	 * @return the repository the resource belongs to
	 */
	public Object getRepository();
}
