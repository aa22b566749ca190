package com.ibm.xtools.ras.profile.core;

import java.io.IOException;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Document;

/**
 * Reads an asset: its manifest and its model. Contributed through the reader extension point
 * and handed out, opened, by the RAS profile service.
 */
public interface IRASAssetReader
{
	/**
	 * Opens the asset and reads its manifest.
	 * 
	 * @param theAssetPath
	 *            The path to the asset
	 * @param theManifestReference
	 *            A reference to the manifest in the asset, or null
	 * @throws IOException
	 *             if the asset cannot be read
	 */
	public void open(String theAssetPath, String theManifestReference) throws IOException;

	/**
	 * Closes the asset.
	 */
	public void close();

	/**
	 * @return The path to the asset
	 */
	public String getAssetPath();

	/**
	 * @return The reference to the manifest in the asset, or null
	 */
	public String getManifestReference();

	/**
	 * @return The manifest, raised to the current version of its profile
	 */
	public Document getManifest();

	/**
	 * Loads the asset model from the manifest.
	 * 
	 * @return The asset
	 * @throws IOException
	 *             if the manifest cannot be loaded
	 */
	public EObject loadAsset() throws IOException;

	/**
	 * Gets an asset reader for an asset that this asset refers to.
	 * 
	 * @param targetAssetReference
	 *            The reference to the other asset
	 * @return The asset reader, or null
	 */
	public IRASAssetReader getAssetReader(String targetAssetReference);
}
