package com.ibm.xtools.patterns.ui.providers.internal;

import org.eclipse.ui.IStartup;

/**
 * Starts the providers plug-in with the workbench: its providers serve the model elements'
 * popup menus from the first one on.
 */
public class ProvidersStartup implements IStartup {

	public void earlyStartup() {
		// starting the plug-in is the work
	}
}
