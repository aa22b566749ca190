// Stands in for the Workgroup repository server's web-service proxy type RepositoryFolderView: a folder as the server sends it.
package com.ibm.xtools.ras.repository.client.workgroup.proxies.internal;

/**
 * A folder on the server with the ids of the views it holds.
 */
public class RepositoryFolderView extends RepositoryResourceView {

	private final String[] childIds;

	public RepositoryFolderView(String theId, String theName, String theParentId, String[] thePermissions, Property[] theProperties,
			String[] theChildIds) {
		super(theId, theName, theParentId, thePermissions, theProperties);
		childIds = theChildIds;
	}

	public String[] getChildIds() {
		return childIds;
	}
}
