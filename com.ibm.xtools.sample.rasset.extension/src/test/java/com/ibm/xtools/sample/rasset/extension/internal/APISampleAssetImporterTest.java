/*
 * Tests the sample asset importer inside a workspace started by the test helper, with the
 * extension plug-in running on a hand-made bundle and context. The first test imports twice into
 * the same project and checks the project, its readme and the installed example plug-in. The
 * second test overrides the asset location to show that a missing asset becomes an error status
 * rather than an exception.
 */
package com.ibm.xtools.sample.rasset.extension.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.impord.ImportPlugin;
import com.ibm.xtools.ras.impord.TestWorkspace;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Imports the sample RAS asset as the live help action runs its workspace runnable: in a
 * workspace operation, through the import data model factory and the import service, into the
 * workspace's folder; its plug-in is deployed into the framework.
 */
class APISampleAssetImporterTest
{
	/**
	 * Set once before all tests; installed() searches its bundles.
	 */
	static BundleContext context;

	@BeforeAll
	static void start()
		throws Exception
	{
		context = TestWorkspace.start();
		// the sample plug-in's bundle: its entries are those of the class path
		Bundle bundle = (Bundle) Proxy.newProxyInstance(APISampleAssetImporterTest.class.getClassLoader(),
			new Class[] {Bundle.class}, (proxy, method, args) -> switch (method.getName())
			{
				case "getSymbolicName" -> "com.ibm.xtools.sample.rasset.extension"; //$NON-NLS-1$ //$NON-NLS-2$
				case "getEntry" -> APISampleAssetImporterTest.class.getResource("/" + args[0]); //$NON-NLS-1$ //$NON-NLS-2$
				case "getState" -> Integer.valueOf(Bundle.ACTIVE); //$NON-NLS-1$
				case "getBundleId" -> Long.valueOf(2); //$NON-NLS-1$
				case "hashCode" -> Integer.valueOf(System.identityHashCode(proxy)); //$NON-NLS-1$
				case "equals" -> Boolean.valueOf(proxy == args[0]); //$NON-NLS-1$
				// Any other Bundle method returns null.
				default -> null;
			});
		// Every call on this context but getBundle returns null, so the plug-in sees only the
		// proxy bundle.
		new ExtensionPlugin().start((BundleContext) Proxy.newProxyInstance(APISampleAssetImporterTest.class.getClassLoader(),
			new Class[] {BundleContext.class}, (proxy, method, args) -> "getBundle".equals(method.getName()) ? bundle : null)); //$NON-NLS-1$
	}

	@Test
	void importsTheSampleAssetIntoTheWorkspaceAgainAndAgain()
		throws Exception
	{
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// Runs as one workspace operation, as the help action does.
		workspace.run(new APISampleAssetImporter(), new NullProgressMonitor());

		IProject project = workspace.getRoot().getProject("RAS_API_Example"); //$NON-NLS-1$
		assertTrue(project.isOpen());
		// The project lies directly under the workspace root's location, not somewhere else on
		// disk.
		assertEquals(workspace.getRoot().getLocation().append("RAS_API_Example"), project.getLocation()); //$NON-NLS-1$
		IFile readme = project.getFile("readme.txt"); //$NON-NLS-1$
		assertTrue(readme.exists());
		String location = installed("com.ibm.xtools.sample.rasset.example").getLocation(); //$NON-NLS-1$
		// The example plug-in is installed by reference from the plugins folder in the import
		// plug-in's state location.
		assertTrue(location.startsWith("reference:file:") //$NON-NLS-1$
			&& location.contains(ImportPlugin.getDefault().getStateLocation().append("plugins").toOSString()), location); //$NON-NLS-1$

		// The readme is changed and the import run again with no monitor; the next read must show
		// the original text, proving a second import overwrites the file.
		readme.setContents("changed".getBytes(), true, false, null); //$NON-NLS-1$
		workspace.run(new APISampleAssetImporter(), null);
		// Depth zero refreshes just this file, so its new disk contents are seen.
		readme.refreshLocal(0, null);
		assertTrue(new String(readme.readAllBytes()).startsWith("This project comes from the sample RAS asset")); //$NON-NLS-1$
	}

	@Test
	void aMissingSampleAssetIsAnError()
	{
		IStatus status = new APISampleAssetImporter()
		{
			// Points at an asset that does not exist.
			protected String getAssetLocation()
			{
				return "install/none.ras"; //$NON-NLS-1$
			}
		}.performSampleAssetImport(null);

		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals("An exception occurred while the sample asset was imported.", status.getMessage()); //$NON-NLS-1$
	}

	private static Bundle installed(String symbolicName)
	{
		for (Bundle bundle : context.getBundles())
			if (symbolicName.equals(bundle.getSymbolicName()))
				return bundle;
		// Null when no bundle has the name, so the caller's getLocation then fails.
		return null;
	}
}
