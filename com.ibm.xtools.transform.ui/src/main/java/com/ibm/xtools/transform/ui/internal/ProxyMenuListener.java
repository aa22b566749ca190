/*
 * Listens on each transform item in the Run Transform cascade; the manager's run action makes that
 * proxy's default configuration current and opens the configuration dialog on it.
 */
package com.ibm.xtools.transform.ui.internal;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * listener for selection events in Run Transform menu.
 */
final class ProxyMenuListener extends SelectionAdapter {
	final ConfigurationManager manager;

	ProxyMenuListener(ConfigurationManager manager) {
		this.manager = manager;
	}
	public void widgetSelected(SelectionEvent e) {
		manager.doRunAction(e);
	}
}
