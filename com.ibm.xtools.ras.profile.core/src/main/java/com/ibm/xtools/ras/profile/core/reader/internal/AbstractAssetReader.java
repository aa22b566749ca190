package com.ibm.xtools.ras.profile.core.reader.internal;

import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.core.internal.AssetFactoryImpl;
import com.ibm.xtools.ras.profile.core.internal.RASProfileInformationReader;
import com.ibm.xtools.ras.profile.core.internal.RASVersionUpdateService;
import com.ibm.xtools.ras.profile.core.l10n.internal.ResourceManager;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.w3c.dom.Document;

/**
 * The base of the asset readers: it keeps the asset's path and manifest, raises the manifest to
 * the current version of its profile, and loads the asset model from it. A subclass reads the
 * manifest in {@link #initializeManifest()}.
 */
public abstract class AbstractAssetReader implements IRASAssetReader
{
	/**
	 * The name of the method by which an asset holds the reader that loaded it.
	 */
	public static final String SET_ASSET_READER = "setAssetReader"; //$NON-NLS-1$

	// The path to the asset
	private String assetPath = null;

	// The reference to the manifest in the asset
	private String manifestReference = null;

	// The manifest
	private Document manifest = null;

	/**
	 * Reads the manifest of the asset at the asset path and hands it to
	 * {@link #setManifest(Document)}.
	 * 
	 * @throws IOException
	 *             if the manifest cannot be read
	 */
	protected abstract void initializeManifest() throws IOException;

	/**
	 * @return The path to the asset as a URL
	 * @throws IOException
	 *             if the asset does not exist
	 */
	public abstract URL getAssetPathAsURL() throws IOException;

	/**
	 * @see com.ibm.xtools.ras.profile.core.IRASAssetReader#open(java.lang.String, java.lang.String)
	 */
	public void open(String theAssetPath, String theManifestReference) throws IOException
	{
		assetPath = theAssetPath;
		manifestReference = theManifestReference;
		initializeManifest();
	}

	/**
	 * @see com.ibm.xtools.ras.profile.core.IRASAssetReader#getAssetPath()
	 */
	public String getAssetPath()
	{
		return assetPath;
	}

	/**
	 * @see com.ibm.xtools.ras.profile.core.IRASAssetReader#getManifestReference()
	 */
	public String getManifestReference()
	{
		return manifestReference;
	}

	/**
	 * @see com.ibm.xtools.ras.profile.core.IRASAssetReader#getManifest()
	 */
	public Document getManifest()
	{
		return manifest;
	}

	/**
	 * Keeps the manifest, raised to the current version of its profile.
	 * 
	 * @param theManifest
	 *            The manifest as read
	 */
	protected void setManifest(Document theManifest)
	{
		if (theManifest == null)
			throw new NullPointerException(ResourceManager.getI18NString("_EXC_AbstractAssetReader.NullDocument")); //$NON-NLS-1$
		manifest = RASVersionUpdateService.getInstance().update(theManifest);
	}

	/**
	 * Loads the asset from the manifest into a resource at the asset path; the asset is given the
	 * asset factory of its profile and this reader.
	 * 
	 * @see com.ibm.xtools.ras.profile.core.IRASAssetReader#loadAsset()
	 */
	public EObject loadAsset() throws IOException
	{
		if (manifest == null)
			throw new IOException(ResourceManager.getI18NString("_EXC_AbstractAssetReader.NullDocument")); //$NON-NLS-1$
		XMLResource resource = new XMIResourceImpl(URI.createFileURI(assetPath));
		new ResourceSetImpl().getResources().add(resource);
		resource.load(manifest, Collections.EMPTY_MAP);
		if (resource.getContents().isEmpty())
			return null;
		EObject theAsset = (EObject) resource.getContents().get(0);
		String theProfileId = new RASProfileInformationReader(manifest).getProfileId();
		if (theProfileId != null)
			AssetFactoryImpl.invokeSetter(theAsset, AssetFactoryImpl.SET_ASSET_FACTORY, IAssetFactory.class, ProfileCorePlugin.getDefault()
					.getRASProfileService().getAssetFactory(theProfileId));
		AssetFactoryImpl.invokeSetter(theAsset, SET_ASSET_READER, IRASAssetReader.class, this);
		return theAsset;
	}
}
