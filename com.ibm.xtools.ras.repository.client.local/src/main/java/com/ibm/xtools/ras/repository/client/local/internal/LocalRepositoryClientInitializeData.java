package com.ibm.xtools.ras.repository.client.local.internal;

/**
 * The data that creates a local repository: the directory that holds its assets.
 */
public class LocalRepositoryClientInitializeData {

	/** The path of the directory */
	protected String path;

	/**
	 * @param thePath the path of the repository's directory; it is created if missing
	 */
	public LocalRepositoryClientInitializeData(String thePath) {
		path = thePath;
	}

	/**
	 * @return the path of the repository's directory
	 */
	public String getPath() {
		return path;
	}
}
