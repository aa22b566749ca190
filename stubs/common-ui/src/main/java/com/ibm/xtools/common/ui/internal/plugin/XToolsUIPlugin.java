// Stands in for the host's common UI plug-in base class.
package com.ibm.xtools.common.ui.internal.plugin;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The base of the UI plug-in classes: a UI plug-in with a resource manager.
 */
public abstract class XToolsUIPlugin extends AbstractUIPlugin {

	/**
	 * Creates the plug-in; the runtime calls this constructor.
	 */
	protected XToolsUIPlugin() {
		super();
	}

	/**
	 * @return the resource manager of this plug-in
	 */
	public abstract AbstractResourceManager getResourceManager();
}
