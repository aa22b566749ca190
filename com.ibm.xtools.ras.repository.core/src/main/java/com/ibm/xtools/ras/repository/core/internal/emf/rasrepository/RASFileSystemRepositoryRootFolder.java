package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository;

/**
 * The root folder of a repository that is a directory.
 */
public interface RASFileSystemRepositoryRootFolder extends RASRepositoryRootFolder {

	/**
	 * @return the canonical path of the directory
	 */
	String getPath();

	/**
	 * @param thePath the canonical path of the directory
	 */
	void setPath(String thePath);
}
