// Stands in for the host's service operation interface.
package com.ibm.xtools.common.core.service;

/**
 * An operation that a service runs on its providers.
 */
public interface IOperation {

	/**
	 * Runs the operation on a provider.
	 * 
	 * @return the result of the provider
	 */
	Object execute(IProvider provider);
}
