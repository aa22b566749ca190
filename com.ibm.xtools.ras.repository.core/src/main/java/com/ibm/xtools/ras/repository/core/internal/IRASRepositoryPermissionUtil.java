package com.ibm.xtools.ras.repository.core.internal;

/**
 * Decides the permissions of a repository: what may be done to the repository itself, to its
 * folder and asset views and to its assets.
 */
public interface IRASRepositoryPermissionUtil {

	/**
	 * @param thePermission one of the {@link RASRepositoryPermissionConstants}
	 * @param theTarget the repository client, resource view or asset asking
	 * @return true if the permission is granted on the target
	 */
	public boolean hasPermission(Object thePermission, Object theTarget);
}
