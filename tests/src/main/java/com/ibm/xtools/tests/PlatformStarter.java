package com.ibm.xtools.tests;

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
 * Starts the platform in a plain JVM: an Equinox framework with an instance location in a
 * temporary folder below target, on which the runtime and preferences plug-ins of the class path
 * are started as the framework's own; with a workspace, also the extension registry of the
 * plug-ins on the class path (see {@link RegistryStarter}) and a content type manager as the
 * framework's services, and the workspace plug-in. This class is the framework's
 * {@link FrameworkUtilHelper} (META-INF/services), so that those plug-ins find their bundle.
 */
public final class PlatformStarter
	implements FrameworkUtilHelper
{
	private static Framework framework;

	private static boolean workspace;

	/**
	 * Starts the platform without a workspace once per JVM.
	 * @return the framework's context
	 */
	public static synchronized BundleContext start()
		throws Exception
	{
		return start(false);
	}

	/**
	 * Starts the platform with the extension registry and the workspace once per JVM; the
	 * modules whose tests call it have org.eclipse.core.resources on their class path.
	 * @return the framework's context
	 * @throws IllegalStateException if the platform was started without a workspace
	 */
	public static synchronized BundleContext startWorkspace()
		throws Exception
	{
		return start(true);
	}

	private static BundleContext start(boolean withWorkspace)
		throws Exception
	{
		if (framework != null)
		{
			if (withWorkspace && !workspace)
				throw new IllegalStateException("the platform was started without a workspace"); //$NON-NLS-1$
			return framework.getBundleContext();
		}
		Path folder = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "test-platform"); //$NON-NLS-1$ //$NON-NLS-2$
		Map<String, String> configuration = new HashMap<String, String>();
		configuration.put(Constants.FRAMEWORK_STORAGE, folder.resolve("framework").toString()); //$NON-NLS-1$
		configuration.put("osgi.instance.area", folder.resolve("workspace").toUri().toString()); //$NON-NLS-1$ //$NON-NLS-2$
		framework = new EquinoxFactory().newFramework(configuration);
		framework.start();
		workspace = withWorkspace;
		BundleContext context = framework.getBundleContext();
		if (withWorkspace)
		{
			RegistryStarter.start();
			context.registerService(IExtensionRegistry.class, RegistryFactory.getRegistry(), null);
			context.registerService(IContentTypeManager.class, new ContentTypeManager(), null);
		}
		new org.eclipse.core.internal.runtime.Activator().start(context);
		new org.eclipse.core.internal.preferences.Activator().start(context);
		new PlatformActivator().start(context);
		if (withWorkspace)
			new ResourcesPlugin().start(context);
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
