// Stands in for the host's provider policy: decides, before a provider is loaded, whether it provides an operation.
package com.ibm.xtools.common.core.service;

/**
 * Decides whether a provider provides an operation without loading the provider.
 */
public interface IProviderPolicy {

	/**
	 * @param operation an operation
	 * @return whether the provider provides it
	 */
	boolean provides(IOperation operation);
}
