/*
 * Gives a root folder the path of its directory, stored in the model feature named "path" and read
 * back by that name, so the path is saved along with the rest of the model.
 */
package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.impl;

import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASFileSystemRepositoryRootFolder;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>RAS File System Repository Root Folder</b></em>'.
 */
public class RASFileSystemRepositoryRootFolderImpl extends RASRepositoryRootFolderImpl implements RASFileSystemRepositoryRootFolder {

	/**
	 * Reporting the file-system root folder class makes the "path" feature resolvable for this
	 * object.
	 */
	protected EClass eStaticClass() {
		return RASRepositoryPackage.eINSTANCE.getRASFileSystemRepositoryRootFolder();
	}

	public String getPath() {
		return (String) get("path"); //$NON-NLS-1$
	}

	public void setPath(String thePath) {
		set("path", thePath); //$NON-NLS-1$
	}
}
