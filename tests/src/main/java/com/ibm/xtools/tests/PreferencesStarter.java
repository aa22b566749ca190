package com.ibm.xtools.tests;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;

import org.eclipse.osgi.service.datalocation.Location;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;

/**
 * Starts the host's preference service in a plain JVM.
 */
public final class PreferencesStarter
{
	private PreferencesStarter()
	{
	}

	/**
	 * Starts the host's preference service on a bundle context that offers it a configuration
	 * area in a temporary folder and no instance area, as the runtime would without a workspace.
	 */
	public static void start()
		throws Exception
	{
		URL area = Files.createTempDirectory("configuration").toUri().toURL(); //$NON-NLS-1$
		Location location = (Location) proxy(Location.class,
			(proxy, method, args) -> "getURL".equals(method.getName()) ? area : none(method.getReturnType())); //$NON-NLS-1$
		ServiceReference reference = (ServiceReference) proxy(ServiceReference.class,
			(proxy, method, args) -> "equals".equals(method.getName()) ? Boolean.valueOf(proxy == args[0]) : none(method.getReturnType())); //$NON-NLS-1$
		BundleContext context = (BundleContext) proxy(BundleContext.class, (proxy, method, args) -> {
			switch (method.getName())
			{
				case "getServiceReferences": //$NON-NLS-1$
					return args[1] != null && ((String) args[1]).contains(Location.CONFIGURATION_FILTER)
						? new ServiceReference[] {reference} : null;
				case "getService": //$NON-NLS-1$
					return location;
				case "createFilter": //$NON-NLS-1$
					return FrameworkUtil.createFilter((String) args[0]);
				default:
					return none(method.getReturnType());
			}
		});
		new org.eclipse.core.internal.preferences.Activator().start(context);
	}

	private static Object proxy(Class type, InvocationHandler handler)
	{
		return Proxy.newProxyInstance(PreferencesStarter.class.getClassLoader(), new Class[] {type}, handler);
	}

	/**
	 * @return an empty array, false, 0 or null
	 */
	private static Object none(Class type)
	{
		if (type.isArray())
			return Array.newInstance(type.getComponentType(), 0);
		if (type == boolean.class)
			return Boolean.FALSE;
		if (type == int.class)
			return Integer.valueOf(0);
		return null;
	}
}
