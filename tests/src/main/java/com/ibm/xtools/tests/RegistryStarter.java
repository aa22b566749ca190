package com.ibm.xtools.tests;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryStrategy;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * Builds the extension registry in a plain JVM as EMF does outside Eclipse: from the plugin.xml
 * and MANIFEST.MF of every plug-in on the class path, the module under test included; it
 * becomes the default registry, and the generated packages the plug-ins declare are registered.
 */
public final class RegistryStarter
{
	private RegistryStarter()
	{
	}

	/**
	 * Builds the registry once per JVM.
	 * @return false if it was built before
	 * @throws CoreException if the registry cannot be made the default one
	 */
	public static synchronized boolean start()
		throws CoreException
	{
		if (RegistryFactory.getRegistry() != null)
			return false;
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
		EcorePlugin.ExtensionProcessor.process(null);
		return true;
	}
}
