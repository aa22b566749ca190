/*
 * Checks the deploy action against the one Equinox framework that TestWorkspace starts per JVM.
 * Each test builds a small update site of plug-in folders and runs the action on it. It then looks
 * up the framework's bundles by symbolic name to see what was installed or removed. Bundles stay
 * installed for the rest of the JVM, so each test uses its own symbolic names.
 */
package com.ibm.xtools.ras.impord.action.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.impord.TestWorkspace;
import com.ibm.xtools.ras.impord.internal.ImportStatusCodes;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Deploys the plug-ins of an asset into a running OSGi framework: the import plug-in runs
 * on the context of the test workspace's Equinox framework.
 */
class DeployPluginsImportActionTest
{
	@TempDir
	static Path folder;

	static BundleContext context;

	@BeforeAll
	static void startFramework()
		throws Exception
	{
		// start is synchronized and returns the same context on every later call, so this class
		// and the import tests share one framework.
		context = TestWorkspace.start();
	}

	/**
	 * plugins alternates a folder name and the manifest headers for that folder, so its length
	 * must be even; the folder is created under site/plugins.
	 */
	private static String site(String name, String... plugins)
		throws Exception
	{
		Path site = folder.resolve(name);
		for (int i = 0; i < plugins.length; i += 2)
		{
			Path manifest = site.resolve("plugins").resolve(plugins[i]).resolve("META-INF/MANIFEST.MF"); //$NON-NLS-1$ //$NON-NLS-2$
			Files.createDirectories(manifest.getParent());
			Files.writeString(manifest, "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n" + plugins[i + 1]); //$NON-NLS-1$
		}
		return site.toString();
	}

	private static Bundle installed(String symbolicName)
	{
		// Scans every bundle and returns the first whose symbolic name matches, or null if none
		// does.
		for (Bundle bundle : context.getBundles())
			if (symbolicName.equals(bundle.getSymbolicName()))
				return bundle;
		return null;
	}

	@Test
	void deploysPluginsOnceAndRollsThemBack()
		throws Exception
	{
		String site = site("site", "a.b_1.0", "Bundle-SymbolicName: a.b;singleton:=true\nBundle-Version: 1.0\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// gone_1.0.0 has no folder in the site, yet the assertions below still expect an INFO
		// status.
		DeployPluginsImportAction action = new DeployPluginsImportAction(new String[] {"a.b_1.0", "gone_1.0.0"}, site); //$NON-NLS-1$ //$NON-NLS-2$

		IStatus status = action.execute(new NullProgressMonitor());

		assertEquals(IStatus.INFO, status.getSeverity(), status.toString());
		assertEquals(ImportStatusCodes.IMPORT_PLUGINS_DEPLOYED_STATUS, status.getCode());
		assertTrue(action.isRestartRecommended());
		Bundle bundle = installed("a.b"); //$NON-NLS-1$
		assertNotNull(bundle);
		// The reference:file: prefix shows the bundle was installed from its folder in the site
		// rather than from a copy.
		assertTrue(bundle.getLocation().startsWith("reference:file:"), bundle.getLocation()); //$NON-NLS-1$

		// A second action for the plug-in the first one already installed: it succeeds and
		// recommends no restart.
		DeployPluginsImportAction again = new DeployPluginsImportAction(new String[] {"a.b_1.0"}, site); //$NON-NLS-1$
		assertTrue(again.execute(null).isOK());
		assertFalse(again.isRestartRecommended());

		// Rolling back the second action leaves a.b in place; only rolling back the first action,
		// which installed it, removes it.
		assertTrue(again.rollback(null).isOK());
		assertNotNull(installed("a.b")); //$NON-NLS-1$
		assertTrue(action.rollback(null).isOK());
		assertNull(installed("a.b")); //$NON-NLS-1$
	}

	@Test
	void finishedDeploymentsStay()
		throws Exception
	{
		DeployPluginsImportAction action = new DeployPluginsImportAction(new String[] {"c.d_2.0.0"}, //$NON-NLS-1$
			site("kept", "c.d_2.0.0", "Bundle-SymbolicName: c.d\nBundle-Version: 2.0.0\n")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals(IStatus.INFO, action.execute(null).getSeverity());

		// After finish, a later rollback no longer uninstalls; its status is ignored here.
		assertTrue(action.finish(null).isOK());
		action.rollback(null);

		assertNotNull(installed("c.d")); //$NON-NLS-1$
	}

	@Test
	void aPluginThatIsNoBundleIsAWarning()
		throws Exception
	{
		// With Bundle-ManifestVersion 2 but no Bundle-SymbolicName, the framework refuses the
		// install, and the action reports it as a warning child.
		DeployPluginsImportAction action = new DeployPluginsImportAction(new String[] {"e.f_1.0.0"}, //$NON-NLS-1$
			site("broken", "e.f_1.0.0", "Bundle-Version: 1.0.0\n")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		IStatus status = action.execute(null);

		assertEquals(IStatus.WARNING, status.getSeverity(), status.toString());
		assertTrue(status.getChildren()[0].getMessage().startsWith("A plug-in could not be installed: "), //$NON-NLS-1$
			status.getChildren()[0].getMessage());
		// Nothing was installed, so no restart is recommended.
		assertFalse(action.isRestartRecommended());
	}

	@Test
	void cancelledOrMissingArguments()
	{
		NullProgressMonitor cancelled = new NullProgressMonitor();
		cancelled.setCanceled(true);
		// A monitor that is already cancelled gives CANCEL even though "x" and "site" name nothing
		// on disk.
		assertEquals(IStatus.CANCEL, new DeployPluginsImportAction(new String[] {"x"}, "site").execute(cancelled).getSeverity()); //$NON-NLS-1$ //$NON-NLS-2$

		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
			() -> new DeployPluginsImportAction(new String[0], null));
		// The error names the null site, the second argument counted from one; the empty plug-in
		// array is not the argument reported.
		assertEquals(DeployPluginsImportAction.class.getName() + " received null as its argument 2.", e.getMessage()); //$NON-NLS-1$
	}
}
