package com.ibm.xtools.ras.repository.client.local.internal;

import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryPermissionUtil;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryRootFolderView;
import com.ibm.xtools.ras.repository.core.internal.RASRepositoryPermissionConstants;

/**
 * The permissions of a local repository: its user may do everything a directory of asset files
 * supports. There is no feedback and no submitted metric, and the root folder, which stands for
 * the directory, is neither renamed, moved, copied nor deleted as a view.
 */
public class LocalRepositoryPermissionUtil implements IRASRepositoryPermissionUtil {

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryPermissionUtil#hasPermission(java.lang.Object, java.lang.Object)
	 */
	public boolean hasPermission(Object thePermission, Object theTarget) {
		if (RASRepositoryPermissionConstants.VIEW_FEEDBACK.equals(thePermission)
				|| RASRepositoryPermissionConstants.SUBMIT_FEEDBACK.equals(thePermission)
				|| RASRepositoryPermissionConstants.DELETE_FEEDBACK.equals(thePermission)
				|| RASRepositoryPermissionConstants.SUBMIT_METRICS.equals(thePermission)) {
			return false;
		}
		if (theTarget instanceof IRASRepositoryRootFolderView) {
			return !(RASRepositoryPermissionConstants.RENAME.equals(thePermission)
					|| RASRepositoryPermissionConstants.MOVE.equals(thePermission)
					|| RASRepositoryPermissionConstants.COPY.equals(thePermission)
					|| RASRepositoryPermissionConstants.DELETE.equals(thePermission));
		}
		return true;
	}
}
