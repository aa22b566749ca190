package com.ibm.xtools.modeler.internal;

import org.eclipse.ui.IStartup;

/**
 * Starts the modeler plug-in with the workbench (the plug-in starts as this class loads), so that
 * the workspace path variables reach the model path maps from the start.
 */
public class ModelerStartup
		implements IStartup {

	public void earlyStartup() {
		// the plug-in is started
	}
}
