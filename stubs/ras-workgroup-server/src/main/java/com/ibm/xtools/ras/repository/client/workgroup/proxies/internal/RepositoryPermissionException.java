// Stands in for the Workgroup repository server's web-service fault RepositoryPermissionException: a call that the server's permissions refuse.
package com.ibm.xtools.ras.repository.client.workgroup.proxies.internal;

/**
 * Thrown by the server when a permission that a call needs is not granted.
 */
public class RepositoryPermissionException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String permission;

	public RepositoryPermissionException(String thePermission) {
		super(thePermission);
		permission = thePermission;
	}

	/**
	 * @return the permission refused
	 */
	public String getPermission() {
		return permission;
	}
}
