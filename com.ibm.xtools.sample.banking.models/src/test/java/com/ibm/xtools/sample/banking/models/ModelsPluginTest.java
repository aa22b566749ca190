package com.ibm.xtools.sample.banking.models;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.xtools.tests.PluginStarter;

import java.io.File;
import java.net.URL;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The banking models plug-in's resource API: its install URL is the bundle's root entry,
 * its strings come from its messages, with mnemonics stripped and bindings filled in on demand.
 */
class ModelsPluginTest
{
	private static URL root;

	@BeforeAll
	static void start()
		throws Exception
	{
		root = new File("target/classes").getCanonicalFile().toURI().toURL(); //$NON-NLS-1$
		PluginStarter.start(new ModelsPlugin(), "com.ibm.xtools.sample.banking.models"); //$NON-NLS-1$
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
