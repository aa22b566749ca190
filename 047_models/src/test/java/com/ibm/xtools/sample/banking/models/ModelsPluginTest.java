package com.ibm.xtools.sample.banking.models;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The banking models plug-in's resource API (J65): its install URL is the bundle's root entry,
 * its strings come from its messages, with mnemonics stripped and bindings filled in on demand.
 */
class ModelsPluginTest
{
	private static URL root;

	@BeforeAll
	static void start()
		throws Exception
	{
		root = new File(".").getCanonicalFile().toURI().toURL(); //$NON-NLS-1$
		Bundle bundle = (Bundle) Proxy.newProxyInstance(ModelsPluginTest.class.getClassLoader(), new Class[] {Bundle.class},
			(proxy, method, args) -> switch (method.getName())
			{
				case "getSymbolicName" -> "com.ibm.xtools.sample.banking.models"; //$NON-NLS-1$ //$NON-NLS-2$
				case "getEntry" -> "/".equals(args[0]) ? root : null; //$NON-NLS-1$ //$NON-NLS-2$
				case "getState" -> Integer.valueOf(Bundle.ACTIVE); //$NON-NLS-1$
				case "hashCode" -> Integer.valueOf(System.identityHashCode(proxy)); //$NON-NLS-1$
				case "equals" -> Boolean.valueOf(proxy == args[0]); //$NON-NLS-1$
				default -> null;
			});
		BundleContext context = (BundleContext) Proxy.newProxyInstance(ModelsPluginTest.class.getClassLoader(),
			new Class[] {BundleContext.class}, (proxy, method, args) -> "getBundle".equals(method.getName()) ? bundle : null); //$NON-NLS-1$
		new ModelsPlugin().start(context);
	}

	@Test
	void resourceApi()
	{
		assertEquals(root, ModelsPlugin.getInstallURL());
		assertEquals("&Open && Save", ModelsPlugin.getResourceString("Open.label")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("Open  Save", ModelsPlugin.getResourceStringWithoutShortcut("Open.label")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("Account 42", ModelsPlugin.getFormattedMessage("Account.title", "42")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals("Transfer 10 to B", ModelsPlugin.getFormattedMessage("Transfer.message", new String[] {"10", "B"})); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertEquals("Account {0}", ModelsPlugin.getDefault().getResourceBundle().getString("Account.title")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void missingKeyStandsForItself()
	{
		assertEquals("No.such.key", ModelsPlugin.getResourceString("No.such.key")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
