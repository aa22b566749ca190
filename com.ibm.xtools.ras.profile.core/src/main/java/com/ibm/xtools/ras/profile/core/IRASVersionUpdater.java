package com.ibm.xtools.ras.profile.core;

import com.ibm.xtools.ras.profile.core.exception.RASVersionUpdaterException;

import org.w3c.dom.Document;

/**
 * Raises a manifest of one profile version to the next; contributed through the updater
 * extension point for the version it updates.
 */
public interface IRASVersionUpdater
{
	/**
	 * @param document
	 *            The manifest
	 * @return Whether this updater applies to the manifest
	 */
	public boolean shouldUpdate(Document document);

	/**
	 * Updates the manifest if this updater applies to it.
	 * 
	 * @param document
	 *            The manifest
	 * @return The updated manifest, or the manifest passed in if nothing applies
	 * @throws RASVersionUpdaterException
	 *             if the update fails
	 */
	public Document update(Document document) throws RASVersionUpdaterException;
}
