// Stands in for the host's provider change listener interface.
package com.ibm.xtools.common.core.service;

/**
 * Listens to changes of a provider.
 */
public interface IProviderChangeListener {

	/**
	 * Notifies that a provider has changed.
	 */
	void providerChanged(ProviderChangeEvent event);
}
