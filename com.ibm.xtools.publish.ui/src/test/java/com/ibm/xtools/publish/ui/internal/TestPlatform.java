package com.ibm.xtools.publish.ui.internal;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.eclipse.core.internal.runtime.PlatformActivator;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.connect.FrameworkUtilHelper;
import org.osgi.framework.launch.Framework;

/**
 * The platform of the preference page in a plain JVM: an Equinox framework with an instance
 * location, on which the runtime and preferences plug-ins of the class path are started as the
 * framework's own, so that the workbench's preference stores reach the preference service.
 */
public final class TestPlatform implements FrameworkUtilHelper {

	private static Framework framework;

	/**
	 * Starts the platform once per JVM.
	 */
	public static synchronized void start() throws Exception {
		if (framework != null) {
			return;
		}
		Path folder = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "test-platform"); //$NON-NLS-1$ //$NON-NLS-2$
		Map<String, String> configuration = new HashMap<String, String>();
		configuration.put(Constants.FRAMEWORK_STORAGE, folder.resolve("framework").toString()); //$NON-NLS-1$
		configuration.put("osgi.instance.area", folder.resolve("workspace").toUri().toString()); //$NON-NLS-1$ //$NON-NLS-2$
		framework = new EquinoxFactory().newFramework(configuration);
		framework.start();
		BundleContext context = framework.getBundleContext();
		new org.eclipse.core.internal.runtime.Activator().start(context);
		new org.eclipse.core.internal.preferences.Activator().start(context);
		new PlatformActivator().start(context);
	}

	/**
	 * The platform's plug-ins find their bundle, and through it their services, by their classes:
	 * those of the class path belong to the framework.
	 */
	public Optional<Bundle> getBundle(Class<?> theClass) {
		return Optional.ofNullable(theClass.getName().startsWith("org.eclipse.core.") ? framework : null); //$NON-NLS-1$
	}
}
