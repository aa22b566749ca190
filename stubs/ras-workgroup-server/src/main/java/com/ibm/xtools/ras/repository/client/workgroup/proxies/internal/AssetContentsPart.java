// Stands in for the Workgroup repository server's web-service proxy type AssetContentsPart: one part of an asset's or artifact's contents as the server sends it.
package com.ibm.xtools.ras.repository.client.workgroup.proxies.internal;

/**
 * One part of a download: its bytes and the number of parts of the whole download.
 */
public class AssetContentsPart {

	private final byte[] assetContents;
	private final int assetContentsPartLength;

	public AssetContentsPart(byte[] theContents, int thePartCount) {
		assetContents = theContents;
		assetContentsPartLength = thePartCount;
	}

	public byte[] getAssetContents() {
		return assetContents;
	}

	/**
	 * @return the number of parts of the download, numbered from 1
	 */
	public int getAssetContentsPartLength() {
		return assetContentsPartLength;
	}
}
