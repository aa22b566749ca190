package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository;

import org.eclipse.emf.ecore.EObject;

/**
 * A resource of the repository model: a folder or an asset view, held by its parent folder.
 */
public interface RASRepositoryResource extends EObject {

	/**
	 * @return the id of the resource, unique and kept when saved
	 */
	String getId();

	/**
	 * @return the name of the resource
	 */
	String getName();

	/**
	 * @param theName the name of the resource
	 */
	void setName(String theName);
}
