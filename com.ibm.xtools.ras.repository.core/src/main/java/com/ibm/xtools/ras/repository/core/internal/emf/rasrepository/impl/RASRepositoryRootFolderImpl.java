/*
 * A root folder is a folder that also holds the repository's assets, reached by name through the
 * base's reflective get.
 */
package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.impl;

import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryPackage;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryRootFolder;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>RAS Repository Root Folder</b></em>'.
 */
public class RASRepositoryRootFolderImpl extends RASRepositoryFolderImpl implements RASRepositoryRootFolder {

	protected EClass eStaticClass() {
		return RASRepositoryPackage.eINSTANCE.getRASRepositoryRootFolder();
	}

	/**
	 * Returns the live containment list, so adding an asset here sets that asset's root to this
	 * folder.
	 */
	public EList getAssets() {
		return (EList) get("assets"); //$NON-NLS-1$
	}
}
