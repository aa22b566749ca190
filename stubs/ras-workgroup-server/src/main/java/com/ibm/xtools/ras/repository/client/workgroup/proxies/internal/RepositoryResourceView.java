// Stands in for the Workgroup repository server's web-service proxy type RepositoryResourceView: a folder or asset view as the server sends it.
package com.ibm.xtools.ras.repository.client.workgroup.proxies.internal;

/**
 * A folder or asset view on the server, as it was at the call that sent it.
 */
public class RepositoryResourceView {

	private final String id;
	private final String name;
	private final String parentId;
	private final String[] permissions;
	private final Property[] properties;

	public RepositoryResourceView(String theId, String theName, String theParentId, String[] thePermissions, Property[] theProperties) {
		id = theId;
		name = theName;
		parentId = theParentId;
		permissions = thePermissions;
		properties = theProperties;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the id of the folder that holds the view, or null for the root folder
	 */
	public String getParentId() {
		return parentId;
	}

	/**
	 * @return the permissions granted on the view
	 */
	public String[] getPermissions() {
		return permissions;
	}

	public Property[] getProperties() {
		return properties;
	}
}
