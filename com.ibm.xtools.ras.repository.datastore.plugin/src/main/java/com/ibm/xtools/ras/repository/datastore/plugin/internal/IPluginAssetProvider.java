package com.ibm.xtools.ras.repository.datastore.plugin.internal;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;

/**
 * Lets a plugin data store ask, per configuration element, whether it is one of this provider's
 * assets.
 */
public interface IPluginAssetProvider {

	public boolean isAssetProvider(IConfigurationElement element);
	
	/**
	 * Returns an array of IExtensionPoints which this provider is
	 * able to vend artifacts from.
	 * @return IExtensionPoint array
	 */
	public IExtensionPoint[] getExtentionPoints();
}
