package com.ibm.xtools.ras.profile.core;

import java.io.IOException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;

/**
 * Writes an asset. Contributed through the writer extension point and handed out by the RAS
 * profile service.
 */
public interface IRASAssetWriter
{
	/**
	 * Starts the asset at the path; an asset already there is replaced when the writer is closed.
	 * 
	 * @param theAssetPath
	 *            the path of the asset to write
	 * @throws IOException
	 *             if the asset cannot be started there
	 */
	public void open(String theAssetPath) throws IOException;

	/**
	 * Writes the asset's manifest.
	 * 
	 * @param theAsset
	 *            the asset model
	 * @param theManifestReference
	 *            the reference of the manifest in the asset
	 * @throws IOException
	 *             if the manifest cannot be written
	 */
	public void writeManifest(EObject theAsset, String theManifestReference) throws IOException;

	/**
	 * Writes an artifact of the asset: a file, or a folder with everything in it.
	 * 
	 * @param theFilePath
	 *            the path of the file or folder on disk
	 * @param theArtifactReference
	 *            the reference of the artifact in the asset
	 * @return false if the asset already holds an entry of that reference, which is left as it is
	 * @throws IOException
	 *             if the artifact cannot be read or written
	 */
	public boolean writeArtifact(String theFilePath, String theArtifactReference) throws IOException;

	/**
	 * Finishes and closes the asset.
	 * 
	 * @return The status of the close
	 */
	public IStatus close();
}
