/*
 * Tests the configuration manager on the transformation declared in test-plugin.xml. One setup
 * builds a private extension registry from the core and UI plugin.xml files found on the classpath
 * plus the test's own file. It then starts both plug-ins on that registry and looks up the
 * test.copy proxy. Every test shares that manager and proxy, so each test removes the
 * configurations it makes. The menu test needs an X display and is skipped without one.
 */
package com.ibm.xtools.transform.ui.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.tests.PluginStarter;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.internal.TransformCorePlugin;
import com.ibm.xtools.transform.ui.internal.dialogs.TransformCommonTab;
import com.ibm.xtools.transform.ui.internal.provisional.ITransformationConfiguration;
import com.ibm.xtools.transform.ui.internal.provisional.TransformationGUIUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The configuration manager on the transformation of test-plugin.xml, with the core and UI
 * plug-ins started on an extension registry of their plugin.xml files and the test's.
 */
class ConfigurationManagerTest {

	/**
	 * Set once in start and shared by all tests, so leftover configurations from one test would be
	 * seen by the next.
	 */
	static ConfigurationManager manager;

	static TransformProxy proxy;

	@BeforeAll
	static void start() throws Exception {
		// One token serves as both the master and the user token, so contributions added with it
		// are accepted by this registry.
		Object token = new Object();
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
		// Several jars may carry a plugin.xml. Each is told apart by the extension point id it
		// declares, and any other plugin.xml is skipped.
		for (URL url : Collections.list(ConfigurationManagerTest.class.getClassLoader().getResources("plugin.xml"))) {
			String text = new String(url.openStream().readAllBytes());
			if (text.contains("id=\"transformationProviders\"")) {
				contribute(registry, url, "com.ibm.xtools.transform.core", token);
			} else if (text.contains("id=\"transformationUtilityGUIs\"")) {
				contribute(registry, url, "com.ibm.xtools.transform.ui", token);
			}
		}
		contribute(registry, ConfigurationManagerTest.class.getResource("/test-plugin.xml"), "com.ibm.xtools.transform.ui.tests", token);
		// Making this the default registry means code that asks RegistryFactory for the registry
		// gets this one. This is set before either plug-in starts.
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		PluginStarter.start(new TransformCorePlugin(), "com.ibm.xtools.transform.core");
		// the dialog settings in memory, as the workbench's settings provider needs a framework
		PluginStarter.start(new TransformUIPlugin() {
			private final DialogSettings settings = new DialogSettings("Workbench"); //$NON-NLS-1$

			public IDialogSettings getDialogSettings() {
				return settings;
			}
		}, "com.ibm.xtools.transform.ui");
		manager = ConfigurationManager.getInstance();
		// The manager and proxy are fetched only after the registry and both plug-ins are in
		// place.
		proxy = manager.getProxyFromId("test.copy");
	}

	/**
	 * Adds one plugin.xml under a contributor of the given name. Passing false means the
	 * contribution is not persisted, and try-with-resources closes the stream after reading.
	 */
	private static void contribute(IExtensionRegistry registry, URL url, String name, Object token) throws Exception {
		try (InputStream in = url.openStream()) {
			registry.addContribution(in, new RegistryContributor(name, name, null, null), false, name, null, token);
		}
	}

	/** A configuration made is kept in the dialog settings and comes back, with its tab data, as a new manager loads them. */
	@Test
	void keepsAndReloadsConfigurations() {
		// The new configuration is held by the proxy. It is removed below, so that what
		// getConfigurationByName later finds can only be the reloaded one.
		TransformConfiguration config = (TransformConfiguration) TransformationGUIUtil.createConfiguration("Kept", proxy.getDescriptor());
		// show=false must come back from showInMenu. The empty source tab string checks that ""
		// survives the round trip as a value of its own.
		config.setTabStr(TransformCommonTab.getId(), "show=false;logTrace=true;replaceUML=false");
		config.setTabStr(com.ibm.xtools.transform.ui.internal.dialogs.SourceTab.getId(), "");
		// The order matters: write the settings, drop the configuration, then load the settings
		// back with OVERWRITE_IF_EXISTING.
		manager.persistInfo();
		proxy.removeConfiguration(config);

		manager.loadConfigInfo(manager.getDialogSettings(), false, manager.OVERWRITE_IF_EXISTING);
		TransformConfiguration reloaded = proxy.getConfigurationByName("Kept");
		assertNotNull(reloaded);
		assertFalse(reloaded.showInMenu());
		assertEquals("", reloaded.getTabStr(com.ibm.xtools.transform.ui.internal.dialogs.SourceTab.getId()));
		// The reloaded object, not the original, is what the GUI util lists for the descriptor.
		assertTrue(Arrays.asList(TransformationGUIUtil.getConfigurations(proxy.getDescriptor())).contains(reloaded));
		TransformationGUIUtil.deleteConfiguration(reloaded);
		// deleteConfiguration also takes the configuration off the proxy.
		assertNull(proxy.getConfigurationByName("Kept"));
	}

	/** A configuration whose tabs were never set comes back with no tab data, and so is shown. */
	@Test
	void reloadsUnsetTabsAsUnset() {
		TransformConfiguration config = (TransformConfiguration) TransformationGUIUtil.createConfiguration("Unset", proxy.getDescriptor());
		manager.persistInfo();
		proxy.removeConfiguration(config);

		manager.loadConfigInfo(manager.getDialogSettings(), false, manager.OVERWRITE_IF_EXISTING);
		TransformConfiguration reloaded = proxy.getConfigurationByName("Unset");
		// With its tabs never set, the common tab string is still null after the round trip, and a
		// null string counts as shown.
		assertNull(reloaded.getTabStr(TransformCommonTab.getId()));
		assertTrue(reloaded.showInMenu());
		TransformationGUIUtil.deleteConfiguration(reloaded);
	}

	/** Exported configurations import as new ones, overwrite the same-named one, or are renamed when another transformation uses the name. */
	@Test
	void exportsAndImportsConfigurations() throws Exception {
		TransformConfiguration config = (TransformConfiguration) TransformationGUIUtil.createConfiguration("Exported", proxy.getDescriptor());
		config.setTabStr(TransformCommonTab.getId(), "show=true;logTrace=false;replaceUML=false");
		File file = Files.createTempFile("configs", ".tcexp").toFile();
		manager.exportConfigurations(file.getPath(), Collections.singletonList(config));
		DialogSettings exported = new DialogSettings("x");
		exported.load(file.getPath());
		// Each exported entry is keyed as transformation id, colon, configuration name: test.copy
		// and Exported give test.copy:Exported.
		assertEquals("test.copy:Exported", exported.getArray(manager.PATHSKEY)[0]);

		// This is changed after the export so the import's effect can be seen: overwriting brings
		// show back to true.
		config.setTabStr(TransformCommonTab.getId(), "show=false;logTrace=false;replaceUML=false");
		manager.importConfigurations(file.getPath(), manager.OVERWRITE_IF_EXISTING);
		// The overwrite updates the existing object in place instead of adding a second one.
		assertSame(config, proxy.getConfigurationByName("Exported"));
		assertTrue(config.showInMenu());
		assertTrue(manager.wasOverwrittenByImport(config));

		// Once the original is removed, SKIP_IF_EXISTING finds no clash, adds a new configuration
		// and does not mark it as overwritten.
		proxy.removeConfiguration(config);
		manager.importConfigurations(file.getPath(), manager.SKIP_IF_EXISTING);
		TransformConfiguration imported = proxy.getConfigurationByName("Exported");
		assertNotNull(imported);
		assertFalse(manager.wasOverwrittenByImport(imported));
		proxy.removeConfiguration(imported);
	}

	/** A run builds the context from the filtered selection and the tabs, validates it, runs the transform, and is what Run Last runs again. */
	@Test
	void runsOnTheSelectionAndRemembersTheRun() {
		TransformConfiguration config = (TransformConfiguration) TransformationGUIUtil.createConfiguration("Run", proxy.getDescriptor());
		config.setTabStr(TransformCommonTab.getId(), "show=true;logTrace=true;replaceUML=false");
		List<Object> selection = Arrays.asList("a", "b");

		ITransformContext context = ((ITransformationConfiguration) config).getTransformationContext(selection);
		// The context carries the selection under CONTEXT_SOURCE and each common-tab flag as a
		// Boolean: logTrace=true gives Boolean.TRUE.
		assertEquals(selection, context.getPropertyValue("CONTEXT_SOURCE"));
		assertEquals(Boolean.TRUE, context.getPropertyValue("logTrace"));
		assertTrue(manager.okToRunTransform(config, selection, false));
		// An empty selection fails validation, and the message returned for it is "no source".
		assertFalse(manager.okToRunTransform(config, Collections.emptyList(), false));
		assertEquals("no source", manager.getValidationErrorString(config, Collections.emptyList(), false, true));

		TestTransformationProvider.RUN.clear();
		// Setting the current configuration before doExecute makes this run the one remembered. It
		// is cleared afterwards so later tests start with no current configuration.
		manager.setCurContextConfig(config);
		assertEquals(IStatus.OK, manager.doExecute(config.getTransform(), context).getSeverity());
		// RUN records what the test provider ran. Clearing it first means the equality checks this
		// run's source list only.
		assertEquals(selection, TestTransformationProvider.RUN);
		manager.setCurContextSelectedSource(selection);
		manager.setCurContextConfig(null);
		proxy.removeConfiguration(config);
	}

	/** The Raw, Resource and UML2 tags keep or map what they accept, in the order of the selection. */
	@Test
	void filtersTheSelectionByTags() {
		// Raw keeps objects as they are but drops null: [x, null] gives [x].
		assertEquals(Arrays.asList("x"), manager.filterSelection(Arrays.asList("x", null), new String[] {"Raw"}));
		// A string is neither a resource nor a UML2 element, so neither tag keeps it and the
		// result is empty.
		assertEquals(Collections.emptyList(), manager.filterSelection(Arrays.asList("x"), new String[] {"UML2", "Resource"}));
		// With no tags, the object itself comes back.
		assertSame(proxy, manager.getFilteredObject(proxy, null));
	}

	/** The Transform menu lists the configurations shown, Run Last (enabled once a configuration ran, and carrying it), Run Transformation > and Configure... */
	@Test
	void buildsTheTransformMenu() {
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		// SWT cannot make a shell without an X display, so the test is skipped instead of failed.
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: the menu needs an X display, run the tests under Xvfb"); //$NON-NLS-1$
		Shell shell = new Shell(Display.getDefault());
		try {
			TransformConfiguration shown = (TransformConfiguration) TransformationGUIUtil.createConfiguration("Shown", proxy.getDescriptor());
			TransformConfiguration hidden = (TransformConfiguration) TransformationGUIUtil.createConfiguration("Hidden", proxy.getDescriptor());
			// Hidden has show=false, so it is left out of the top of the menu. Shown has no tab
			// data and so counts as shown.
			hidden.setTabStr(TransformCommonTab.getId(), "show=false;logTrace=false;replaceUML=false");
			Menu menu = new Menu(shell, SWT.DROP_DOWN);
			manager.setCurContextConfig(shown);
			// Running Shown while it is the current configuration enables Run Last and makes Shown
			// that item's data.
			manager.doExecute(shown.getTransform(), shown.getTransformationContext(Arrays.asList("a")));
			manager.setCurContextConfig(null);
			manager.populateTransformMenu(menu, Arrays.asList("a"), true);
			MenuItem[] items = menu.getItems();
			// The expected layout puts the shown configurations first (here only Shown, at 0), Run
			// Last at 2, the cascade at 4 listing transformations by name, and Configure at 5.
			// Indexes 1 and 3 are not checked.
			assertEquals("Shown", items[0].getText());
			assertTrue(items[2].getText().startsWith("Run &Last"));
			assertTrue(items[2].getEnabled());
			assertSame(shown, items[2].getData());
			assertEquals("Copy", items[4].getMenu().getItems()[0].getText());
			assertEquals("&Configure...", items[5].getText());
			proxy.removeConfiguration(shown);
			proxy.removeConfiguration(hidden);
			manager.removeConfiguration(shown);
		} finally {
			// The finally block disposes the shell even when an assertion fails, and this also
			// disposes the menu it owns.
			shell.dispose();
		}
	}
}
