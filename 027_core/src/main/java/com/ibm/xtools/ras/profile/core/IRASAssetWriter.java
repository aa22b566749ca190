package com.ibm.xtools.ras.profile.core;

import org.eclipse.core.runtime.IStatus;

/**
 * Writes an asset. Contributed through the writer extension point and handed out by the RAS
 * profile service.
 */
public interface IRASAssetWriter
{
	/**
	 * Finishes and closes the asset.
	 * 
	 * @return The status of the close
	 */
	public IStatus close();
}
