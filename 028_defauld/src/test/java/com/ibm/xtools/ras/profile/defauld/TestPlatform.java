package com.ibm.xtools.ras.profile.defauld;

import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.tests.PluginStarter;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.core.runtime.spi.RegistryStrategy;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * Runs the RAS profile plug-ins in a plain JVM. EMF builds the extension registry as it does
 * outside Eclipse, from the plugin.xml and MANIFEST.MF of every plug-in on the class path (the
 * module under test included), and registers the generated packages that they declare. A reader of
 * manifest files (.xml) stands in for the folder reader of the repository plug-ins.
 */
public final class TestPlatform
{
	private static final String READER = "<plugin><extension point=\"com.ibm.xtools.ras.profile.core.reader\">" //$NON-NLS-1$
		+ "<reader class=\"" + ManifestFileReader.class.getName() + "\" file-extension=\".xml\" id=\"test\" name=\"Manifest file\"/>" //$NON-NLS-1$ //$NON-NLS-2$
		+ "</extension></plugin>"; //$NON-NLS-1$

	private TestPlatform()
	{
	}

	/**
	 * Builds the registry once per JVM and starts the profile core and default profile plug-ins.
	 */
	public static synchronized void start()
		throws Exception
	{
		if (RegistryFactory.getRegistry() != null)
			return;
		// As in Eclipse, a key that a plug-in's properties lack stands for itself.
		IExtensionRegistry registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null)
		{
			public String translate(String key, ResourceBundle resources)
			{
				try
				{
					return super.translate(key, resources);
				}
				catch (MissingResourceException e)
				{
					return key;
				}
			}
		}, null, null);
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		registry.addContribution(new ByteArrayInputStream(READER.getBytes(StandardCharsets.UTF_8)),
			new RegistryContributor("test", "test", null, null), false, "test", null, null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		EcorePlugin.ExtensionProcessor.process(null);
		PluginStarter.start(new ProfileCorePlugin(), ProfileCorePlugin.getPluginId());
		PluginStarter.start(new DefaultProfilePlugin(), DefaultProfilePlugin.getPluginId());
	}
}
