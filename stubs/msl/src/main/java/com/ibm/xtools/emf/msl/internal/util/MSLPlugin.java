// Stands in for the host's model services layer plug-in class.
package com.ibm.xtools.emf.msl.internal.util;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.URI;
import org.osgi.framework.BundleContext;

/**
 * The MSL plug-in: at start it maps the system path maps that plug-ins declare in its
 * <code>Pathmaps</code> extension point (<code>name</code>, <code>plugin</code>, <code>path</code>)
 * into the editing domain.
 */
public class MSLPlugin extends Plugin {

	/** The extension point of the system path maps. */
	public static final String PATHMAPS_EXTENSION_POINT = "Pathmaps"; //$NON-NLS-1$

	private static MSLPlugin plugin;

	/**
	 * Created by the runtime.
	 */
	public MSLPlugin() {
		super();
		plugin = this;
	}

	/**
	 * @return the plug-in instance
	 */
	public static MSLPlugin getDefault() {
		return plugin;
	}

	/**
	 * @return the plug-in id
	 */
	public static String getPluginId() {
		return "com.ibm.xtools.emf.msl"; //$NON-NLS-1$
	}

	/** {@inheritDoc} */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(getPluginId(), PATHMAPS_EXTENSION_POINT);
		IConfigurationElement[] configs = point == null ? new IConfigurationElement[0] : point.getConfigurationElements();
		for (int i = 0; i < configs.length; i++) {
			String name = configs[i].getAttribute("name"); //$NON-NLS-1$
			String pluginId = configs[i].getAttribute("plugin"); //$NON-NLS-1$
			if (pluginId == null) {
				pluginId = configs[i].getContributor().getName();
			}
			String path = configs[i].getAttribute("path"); //$NON-NLS-1$
			if (name != null && path != null) {
				ResourceUtil.setPathMap(name, URI.createPlatformPluginURI(pluginId + '/' + path, true));
			}
		}
	}
}
