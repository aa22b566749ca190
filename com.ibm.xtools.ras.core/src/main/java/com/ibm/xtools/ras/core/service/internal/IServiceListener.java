package com.ibm.xtools.ras.core.service.internal;

/**
 * Listens to a service whose extensions change.
 */
public interface IServiceListener
{
	/**
	 * Called when extensions of the service were added or removed.
	 */
	public void contentsChanged();
}
