package com.ibm.xtools.ras.repository.core.exception.internal;

/**
 * Thrown when a repository denies a permission that an operation needs.
 */
public class RASRepositoryPermissionException extends Exception {

	private static final long serialVersionUID = 1L;

	/** The permission denied */
	protected Object permission;

	/**
	 * @param thePermission the permission denied, one of the RASRepositoryPermissionConstants
	 * @param theMessage the localized message
	 */
	public RASRepositoryPermissionException(Object thePermission, String theMessage) {
		super(theMessage);
		permission = thePermission;
	}
}
