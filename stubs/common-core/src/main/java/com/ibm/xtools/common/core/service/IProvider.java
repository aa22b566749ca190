// Stands in for the host's service provider interface.
package com.ibm.xtools.common.core.service;

/**
 * A provider of a service.
 */
public interface IProvider {

	/**
	 * @return whether this provider handles the operation
	 */
	boolean provides(IOperation operation);

	/**
	 * Adds a listener to changes of this provider.
	 */
	void addProviderChangeListener(IProviderChangeListener listener);

	/**
	 * Removes a listener to changes of this provider.
	 */
	void removeProviderChangeListener(IProviderChangeListener listener);
}
