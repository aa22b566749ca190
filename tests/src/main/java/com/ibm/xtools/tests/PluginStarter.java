package com.ibm.xtools.tests;

import java.io.File;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Starts a plug-in class in a plain JVM with a minimal bundle context, as the runtime would; the
 * bundle's entries are the module's built classes and resources.
 */
public final class PluginStarter
{
	private PluginStarter()
	{
	}

	/**
	 * Starts the plug-in on a bundle of the given symbolic name.
	 * @param plugin the plug-in to start
	 * @param symbolicName the bundle's symbolic name
	 * @return the plug-in
	 */
	public static <P extends Plugin> P start(P plugin, String symbolicName)
		throws Exception
	{
		Bundle bundle = (Bundle) Proxy.newProxyInstance(PluginStarter.class.getClassLoader(),
			new Class[] {Bundle.class}, (proxy, method, args) -> {
				switch (method.getName())
				{
					case "getSymbolicName":
						return symbolicName;
					case "getState":
						return Integer.valueOf(Bundle.ACTIVE);
					case "getBundleId":
						return Long.valueOf(1);
					case "hashCode":
						return Integer.valueOf(System.identityHashCode(proxy));
					case "equals":
						return Boolean.valueOf(proxy == args[0]);
					case "toString":
						return symbolicName;
					case "getEntry":
						// the bundle's contents as its jar holds them: the module's built classes
						File entry = new File("target/classes", (String) args[0]); //$NON-NLS-1$
						return entry.exists() ? entry.toURI().toURL() : null;
					default:
						return null;
				}
			});
		BundleContext context = (BundleContext) Proxy.newProxyInstance(
			PluginStarter.class.getClassLoader(), new Class[] {BundleContext.class},
			(proxy, method, args) -> "getBundle".equals(method.getName()) ? bundle : null);
		plugin.start(context);
		return plugin;
	}
}
