package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository;

import org.eclipse.emf.common.util.EList;

/**
 * A folder of the repository model.
 */
public interface RASRepositoryFolder extends RASRepositoryResource {

	/**
	 * @return the folders and asset views of the folder, as {@link RASRepositoryResource}
	 */
	EList getChildren();

	/**
	 * Creates a folder in this folder.
	 * @param theName the name of the new folder
	 * @return the new folder
	 */
	RASRepositoryFolder createFolder(String theName);
}
