// Stands in for the host's common core plug-in base class.
package com.ibm.xtools.common.core.internal.plugin;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;

import org.eclipse.core.runtime.Plugin;

/**
 * The base of the plug-in classes: a plug-in with a resource manager.
 */
public abstract class XToolsPlugin extends Plugin {

	/**
	 * Creates the plug-in; the runtime calls this constructor.
	 */
	protected XToolsPlugin() {
		super();
	}

	/**
	 * @return the resource manager of this plug-in
	 */
	public abstract AbstractResourceManager getResourceManager();
}
