// Stands in for the Workgroup repository server's web-service proxy type RepositoryAsset: an asset as the server sends it.
package com.ibm.xtools.ras.repository.client.workgroup.proxies.internal;

/**
 * An asset on the server, as it was at the call that sent it.
 */
public class RepositoryAsset {

	private final String assetId;
	private final String assetVersion;
	private final String name;
	private final String profileId;
	private final String[] assetViewIds;
	private final String documentationURL;
	private final String[] relatedAssetIds;
	private final String[] relatedAssetVersions;
	private final String[] permissions;

	public RepositoryAsset(String theAssetId, String theAssetVersion, String theName, String theProfileId, String[] theAssetViewIds,
			String theDocumentationURL, String[] theRelatedAssetIds, String[] theRelatedAssetVersions, String[] thePermissions) {
		assetId = theAssetId;
		assetVersion = theAssetVersion;
		name = theName;
		profileId = theProfileId;
		assetViewIds = theAssetViewIds;
		documentationURL = theDocumentationURL;
		relatedAssetIds = theRelatedAssetIds;
		relatedAssetVersions = theRelatedAssetVersions;
		permissions = thePermissions;
	}

	public String getAssetId() {
		return assetId;
	}

	public String getAssetVersion() {
		return assetVersion;
	}

	public String getName() {
		return name;
	}

	public String getProfileId() {
		return profileId;
	}

	/**
	 * @return the ids of the views of the asset
	 */
	public String[] getAssetViewIds() {
		return assetViewIds;
	}

	/**
	 * @return the URL of the asset's documentation on the server, or null
	 */
	public String getDocumentationURL() {
		return documentationURL;
	}

	/**
	 * @return the ids of the related assets the server holds, in the order of their versions
	 */
	public String[] getRelatedAssetIds() {
		return relatedAssetIds;
	}

	public String[] getRelatedAssetVersions() {
		return relatedAssetVersions;
	}

	/**
	 * @return the permissions granted on the asset
	 */
	public String[] getPermissions() {
		return permissions;
	}
}
