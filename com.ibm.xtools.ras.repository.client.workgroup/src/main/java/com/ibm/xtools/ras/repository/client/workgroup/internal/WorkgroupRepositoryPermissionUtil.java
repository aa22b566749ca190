package com.ibm.xtools.ras.repository.client.workgroup.internal;

import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryPermissionUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The permissions of one object of a Workgroup repository: those the server granted on it, as
 * its proxy lists them.
 */
public class WorkgroupRepositoryPermissionUtil implements IRASRepositoryPermissionUtil {

	/** The permissions granted */
	protected Set permissions = new HashSet();

	/**
	 * Replaces the permissions granted.
	 * @param thePermissions the names of the permissions granted; null grants none
	 */
	public void setPermissions(String[] thePermissions) {
		permissions = thePermissions == null ? new HashSet() : new HashSet(Arrays.asList(thePermissions));
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryPermissionUtil#hasPermission(java.lang.Object, java.lang.Object)
	 */
	public boolean hasPermission(Object thePermission, Object theTarget) {
		return permissions.contains(thePermission);
	}
}
