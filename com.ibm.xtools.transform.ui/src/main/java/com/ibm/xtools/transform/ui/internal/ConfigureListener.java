/*
 * Forwards a Configure menu selection to the manager, which opens the transform configuration
 * dialog with no configuration preselected.
 */
package com.ibm.xtools.transform.ui.internal;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Listener for Configure menu item.
 */
final class ConfigureListener extends SelectionAdapter {
	final ConfigurationManager manager;

	ConfigureListener(ConfigurationManager manager) {
		this.manager = manager;
	}
	public void widgetSelected(SelectionEvent e) {
		manager.doConfigureAction(e);
	}
}
