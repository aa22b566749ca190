package com.ibm.xtools.ras.repository.client.workgroup.internal;

import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.reader.internal.AbstractAssetReader;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads an asset of a Workgroup repository through the server: its manifest, its artifacts and
 * its related assets. The asset path is "id/version" of the asset.
 */
public class WorkgroupRepositoryAssetReader extends AbstractAssetReader {

	/** The asset read */
	protected WorkgroupRepositoryAssetImpl asset;

	/**
	 * Creates the reader, opened on the asset.
	 * @param theAsset the asset
	 * @throws IOException if the manifest cannot be read
	 */
	public WorkgroupRepositoryAssetReader(WorkgroupRepositoryAssetImpl theAsset) throws IOException {
		asset = theAsset;
		open(theAsset.getAssetId() + '/' + theAsset.getAssetVersion(), null);
	}

	/**
	 * Reads the manifest from the server.
	 * @see com.ibm.xtools.ras.profile.core.reader.internal.AbstractAssetReader#initializeManifest()
	 */
	protected void initializeManifest() throws IOException {
		setManifest(asset.getAssetManifest());
	}

	/**
	 * @return the URL of the asset downloaded into a temporary file
	 * @see com.ibm.xtools.ras.profile.core.reader.internal.AbstractAssetReader#getAssetPathAsURL()
	 */
	public URL getAssetPathAsURL() throws IOException {
		try {
			return asset.getLocalFile().toURI().toURL();
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e.getLocalizedMessage());
		}
	}

	/**
	 * @param theReference the reference of an artifact in the asset
	 * @return a stream of the artifact, or null if the asset has none of that reference; the
	 *         caller closes it
	 * @throws IOException if the artifact cannot be read
	 */
	public InputStream getResourceStream(String theReference) throws IOException {
		return asset.getResourceStream(theReference);
	}

	/**
	 * @param targetAssetReference the id of a related asset
	 * @return a reader of the related asset of that id, or null
	 * @see com.ibm.xtools.ras.profile.core.IRASAssetReader#getAssetReader(java.lang.String)
	 */
	public IRASAssetReader getAssetReader(String targetAssetReference) {
		IRASRepositoryAsset[] theRelatedAssets = asset.getRelatedAssets();
		for (int i = 0; i < theRelatedAssets.length; i++) {
			if (theRelatedAssets[i].getAssetId().equals(targetAssetReference)) {
				try {
					return theRelatedAssets[i].getAssetReader();
				} catch (IOException e) {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Nothing is held open.
	 * @see com.ibm.xtools.ras.profile.core.IRASAssetReader#close()
	 */
	public void close() {
	}
}
