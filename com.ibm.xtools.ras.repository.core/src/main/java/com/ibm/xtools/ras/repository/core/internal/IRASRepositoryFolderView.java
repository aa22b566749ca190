package com.ibm.xtools.ras.repository.core.internal;

import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;

/**
 * A folder of a repository: it holds folders and asset views.
 */
public interface IRASRepositoryFolderView extends IRASRepositoryResourceView {

	/**
	 * @return the folders and asset views in this folder
	 */
	public IRASRepositoryResourceView[] getChildren();

	/**
	 * Creates a folder in this folder.
	 * @param theName the name of the new folder
	 * @return the new folder
	 * @throws RASRepositoryPermissionException if no folder may be created here
	 */
	public IRASRepositoryFolderView createFolder(String theName) throws RASRepositoryPermissionException;
}
