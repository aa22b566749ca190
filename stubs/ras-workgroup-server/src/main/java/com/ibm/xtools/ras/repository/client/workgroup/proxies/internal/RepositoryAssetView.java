// Stands in for the Workgroup repository server's web-service proxy type RepositoryAssetView: an asset view as the server sends it.
package com.ibm.xtools.ras.repository.client.workgroup.proxies.internal;

/**
 * A view of an asset in a folder on the server, with the id and version of the asset.
 */
public class RepositoryAssetView extends RepositoryResourceView {

	private final String assetId;
	private final String assetVersion;

	public RepositoryAssetView(String theId, String theName, String theParentId, String[] thePermissions, Property[] theProperties,
			String theAssetId, String theAssetVersion) {
		super(theId, theName, theParentId, thePermissions, theProperties);
		assetId = theAssetId;
		assetVersion = theAssetVersion;
	}

	public String getAssetId() {
		return assetId;
	}

	public String getAssetVersion() {
		return assetVersion;
	}
}
