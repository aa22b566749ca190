package com.ibm.xtools.ras.profile.core;

import org.w3c.dom.Document;

/**
 * Raises manifests of older profile versions to the current version, through the updaters
 * contributed to the updater extension point.
 */
public interface IRASVersionUpdateService
{
	/**
	 * Runs the updaters of the manifest's profile and version in order.
	 * 
	 * @param theManifest
	 *            The manifest
	 * @return The updated manifest, or the manifest passed in if the update fails
	 */
	public Document update(Document theManifest);

	/**
	 * @param theManifest
	 *            The manifest
	 * @return The updaters that apply to the manifest, oldest version first, or null on failure
	 */
	public IRASVersionUpdater[] getUpdaters(Document theManifest);
}
