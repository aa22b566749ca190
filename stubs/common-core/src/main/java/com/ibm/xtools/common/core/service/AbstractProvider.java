// Stands in for the host's provider base class.
package com.ibm.xtools.common.core.service;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A provider that tells its listeners of its changes.
 */
public abstract class AbstractProvider implements IProvider {

	private final List listeners = new ArrayList();

	public void addProviderChangeListener(IProviderChangeListener listener) {
		listeners.add(listener);
	}

	public void removeProviderChangeListener(IProviderChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Tells the listeners that this provider has changed.
	 */
	protected void fireProviderChange(ProviderChangeEvent event) {
		for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
			((IProviderChangeListener) i.next()).providerChanged(event);
		}
	}
}
