package com.ibm.xtools.ras.repository.datastore.plugin.internal;

import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.repository.datastore.core.internal.DataStoreCorePlugin;
import com.ibm.xtools.tests.PluginStarter;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * Runs the plug-in data store in a plain JVM: the profile plug-ins and the extension registry of
 * the plug-ins on the class path (028's test platform), and the runtime started on an OSGi
 * framework, as Eclipse starts it, so that the runtime finds the bundles that contribute assets
 * by their names and gives the files of their entries.
 */
final class PluginTestPlatform
{
	private static BundleContext context;

	private PluginTestPlatform()
	{
	}

	/**
	 * Starts the platform once per JVM.
	 */
	static synchronized void start()
		throws Exception
	{
		if (context != null)
			return;
		// The registry is built, and EMF's packages registered, before the runtime runs.
		TestPlatform.start();
		Path area = Files.createTempDirectory("platform"); //$NON-NLS-1$
		Map<String, String> configuration = new HashMap<String, String>();
		configuration.put(Constants.FRAMEWORK_STORAGE, area.resolve("configuration").toString()); //$NON-NLS-1$
		Framework framework = new EquinoxFactory().newFramework(configuration);
		framework.start();
		context = framework.getBundleContext();
		InternalPlatform.getDefault().start(context);
		// The runtime converts bundle URLs to file URLs with the framework's converters, as its
		// common bundle does once the framework has started it.
		Field common = org.eclipse.core.internal.runtime.Activator.class.getDeclaredField("bundleContext"); //$NON-NLS-1$
		common.setAccessible(true);
		common.set(null, context);
		PluginStarter.start(new DataStoreCorePlugin(), DataStoreCorePlugin.getPluginId());
		PluginStarter.start(new PluginDSPlugin(), "com.ibm.xtools.ras.repository.datastore.plugin"); //$NON-NLS-1$
	}

	/**
	 * Installs a plug-in folder (its META-INF/MANIFEST.MF and files) and resolves it.
	 */
	static Bundle install(Path folder)
		throws Exception
	{
		Bundle bundle = context.installBundle("reference:" + folder.toUri()); //$NON-NLS-1$
		bundle.start();
		return bundle;
	}
}
