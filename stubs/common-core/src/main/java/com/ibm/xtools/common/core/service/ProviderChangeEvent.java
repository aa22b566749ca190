// Stands in for the host's provider change event.
package com.ibm.xtools.common.core.service;

import java.util.EventObject;

/**
 * Tells that a provider has changed.
 */
public class ProviderChangeEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * @param source the provider that changed
	 */
	public ProviderChangeEvent(IProvider source) {
		super(source);
	}
}
