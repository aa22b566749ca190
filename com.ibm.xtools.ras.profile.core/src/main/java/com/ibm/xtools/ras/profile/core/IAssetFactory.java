package com.ibm.xtools.ras.profile.core;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;

/**
 * Creates the model objects of a profile and writes assets of the profile.
 */
public interface IAssetFactory
{
	/**
	 * @return The id of the profile whose objects this factory creates
	 */
	public String getProfileId();

	/**
	 * Creates a model object of the profile for the model interface. Where the profile defines a
	 * class of the same name that derives from the interface, that class is created.
	 * 
	 * @param theClass
	 *            The model interface, e.g. the Asset or Artifact interface
	 * @return The new object, or null if the profile has no such class
	 */
	public EObject create(Class theClass);

	/**
	 * Writes the asset as its manifest to the file.
	 * 
	 * @param theAsset
	 *            The asset
	 * @param theFile
	 *            The manifest file, created or overwritten
	 */
	public void marshal(EObject theAsset, IFile theFile) throws IOException, CoreException;
}
