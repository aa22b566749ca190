package com.ibm.xtools.patterns.ui.providers.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class PatternsProvidersPlugin extends XToolsUIPlugin {
			
	public PatternsProvidersPlugin() {
		super();
	}

	/**
	 * This plugin supplies no resource manager, so callers always receive null and must handle it.
	 */
	public AbstractResourceManager getResourceManager() {
		return null;
	}

}
