/*
 * A repository folder whose features are reached by name through its base's reflective get. It can
 * create child folders inside itself.
 */
package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.impl;

import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryFactory;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryFolder;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryPackage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>RAS Repository Folder</b></em>'.
 */
public class RASRepositoryFolderImpl extends RASRepositoryResourceImpl implements RASRepositoryFolder {

	protected EClass eStaticClass() {
		return RASRepositoryPackage.eINSTANCE.getRASRepositoryFolder();
	}

	public EList getChildren() {
		return (EList) get("children"); //$NON-NLS-1$
	}

	/**
	 * Children is a containment reference, so adding the new folder makes this folder its
	 * container. The folder is returned already named and attached.
	 */
	public RASRepositoryFolder createFolder(String theName) {
		RASRepositoryFolder theFolder = RASRepositoryFactory.eINSTANCE.createRASRepositoryFolder();
		theFolder.setName(theName);
		getChildren().add(theFolder);
		return theFolder;
	}
}
