package com.ibm.xtools.ras.impord;

import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.io.unbundled.local.internal.UnbundledLocalPlugin;
import com.ibm.xtools.tests.PluginStarter;
import com.ibm.xtools.tests.RegistryStarter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.eclipse.core.internal.content.ContentTypeManager;
import org.eclipse.core.internal.runtime.PlatformActivator;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.connect.FrameworkUtilHelper;
import org.osgi.framework.launch.Framework;

/**
 * The platform of an import in a plain JVM: an Equinox framework, whose context installs the
 * deployed plug-ins, with an instance location; on it the runtime, preferences and workspace
 * plug-ins of the class path, started as the framework's own; the extension registry of the
 * plug-ins on the class path; the profile core with the default profile and the .rmd reader; the
 * import plug-in.
 */
public final class TestWorkspace
	implements FrameworkUtilHelper
{
	private static Framework framework;

	/**
	 * Starts the platform once per JVM.
	 * @return the framework's context
	 */
	public static synchronized BundleContext start()
		throws Exception
	{
		if (framework != null)
			return framework.getBundleContext();
		Path folder = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "test-platform"); //$NON-NLS-1$ //$NON-NLS-2$
		Map<String, String> configuration = new HashMap<String, String>();
		configuration.put(Constants.FRAMEWORK_STORAGE, folder.resolve("framework").toString()); //$NON-NLS-1$
		configuration.put("osgi.instance.area", folder.resolve("workspace").toUri().toString()); //$NON-NLS-1$ //$NON-NLS-2$
		framework = new EquinoxFactory().newFramework(configuration);
		framework.start();
		BundleContext context = framework.getBundleContext();
		RegistryStarter.start();
		context.registerService(IExtensionRegistry.class, RegistryFactory.getRegistry(), null);
		context.registerService(IContentTypeManager.class, new ContentTypeManager(), null);
		new org.eclipse.core.internal.runtime.Activator().start(context);
		new org.eclipse.core.internal.preferences.Activator().start(context);
		new PlatformActivator().start(context);
		new ResourcesPlugin().start(context);
		PluginStarter.start(new ProfileCorePlugin(), ProfileCorePlugin.getPluginId());
		PluginStarter.start(new DefaultProfilePlugin(), DefaultProfilePlugin.getPluginId());
		PluginStarter.start(new UnbundledLocalPlugin(), "com.ibm.xtools.ras.profile.io.unbundled.local"); //$NON-NLS-1$
		new ImportPlugin().start(context);
		return context;
	}

	/**
	 * The platform's plug-ins find their bundle, and through it their services, by their classes:
	 * those of the class path belong to the framework.
	 */
	public Optional<Bundle> getBundle(Class<?> theClass)
	{
		return Optional.ofNullable(theClass.getName().startsWith("org.eclipse.core.") ? framework : null); //$NON-NLS-1$
	}
}
