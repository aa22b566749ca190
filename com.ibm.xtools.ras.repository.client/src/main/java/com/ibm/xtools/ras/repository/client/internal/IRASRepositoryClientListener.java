package com.ibm.xtools.ras.repository.client.internal;

/**
 * Listens to a repository client: its renaming, opening and closing.
 */
public interface IRASRepositoryClientListener {

	/**
	 * @param theClient the client that was renamed
	 */
	public void renamed(IRASRepositoryClient theClient);

	/**
	 * @param theClient the client that was opened
	 */
	public void opened(IRASRepositoryClient theClient);

	/**
	 * @param theClient the client that was closed
	 */
	public void closed(IRASRepositoryClient theClient);
}
