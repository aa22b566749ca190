/*
 * Drives the import service, and once its wizard, against the shared test platform. Helpers build
 * RAS archives in a temporary folder from a default-profile manifest plus name and content pairs.
 * A data model is pointed at a target folder and a plug-in install site. The tests cover a full
 * import into files, deployed plug-ins and a workspace project, and undoing every step after a
 * failure. They also cover keeping or overwriting existing files and rejecting an archive without
 * a manifest. Bundles and projects are looked up in the shared framework and workspace.
 */
package com.ibm.xtools.ras.impord.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.impord.ImportPlugin;
import com.ibm.xtools.ras.impord.TestWorkspace;
import com.ibm.xtools.ras.impord.data.IImportDataModel;
import com.ibm.xtools.ras.impord.data.internal.IImportDataModelExtension;
import com.ibm.xtools.ras.impord.ui.internal.ImportWizard;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Imports assets as the import service runs them: an archive read through the profile
 * service, its files copied, its plug-ins deployed into the framework, its projects made
 * workspace projects; a failed step undoes the import.
 */
class ImportServiceTest
{
	/**
	 * One temporary folder for the class; archives, targets and sites each get their own name in
	 * it.
	 */
	@TempDir
	static Path folder;

	/**
	 * The framework context from TestWorkspace, used to look up installed bundles.
	 */
	static BundleContext context;

	@BeforeAll
	static void start()
		throws Exception
	{
		context = TestWorkspace.start();
	}

	/** @return a default-profile manifest whose artifacts are the references */
	private static String manifest(String... references)
	{
		// Each reference becomes both the name and the reference of an artifact, pasted in
		// unescaped, so references must not hold quotes, '<' or '&'.
		StringBuilder artifacts = new StringBuilder();
		for (String reference : references)
			artifacts.append("<artifact name=\"").append(reference).append("\" reference=\"").append(reference).append("\"/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// The profile element carries the default profile's id as its id history and version 2.11.
		return "<defaultprofile:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"" //$NON-NLS-1$
			+ " xmlns:defaultprofile=\"http:///defaultprofile.ecore\" name=\"Sample\" id=\"S-1\" version=\"1.0\">" //$NON-NLS-1$
			+ "<profile name=\"Default Profile\" idHistory=\"" + DefaultProfilePlugin.PROFILE_ID //$NON-NLS-1$
			+ "\" versionMajor=\"2\" versionMinor=\"11\"/><solution>" + artifacts + "</solution></defaultprofile:Asset>"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** @return a RAS archive of the entries, names and contents in turn */
	private static String archive(String name, String... entries)
		throws Exception
	{
		Path archive = folder.resolve(name);
		// Closing the zip stream, before the path is returned, writes the archive's central
		// directory; content bytes use the platform's default charset.
		try (OutputStream out = Files.newOutputStream(archive); ZipOutputStream zip = new ZipOutputStream(out))
		{
			// entries alternates entry name and content, so its length must be even.
			for (int i = 0; i < entries.length; i += 2)
			{
				zip.putNextEntry(new ZipEntry(entries[i]));
				zip.write(entries[i + 1].getBytes());
			}
		}
		return archive.toString();
	}

	private static String project(String name)
	{
		// A complete, well-formed project description whose name is the project's.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><projectDescription><name>" + name //$NON-NLS-1$
			+ "</name><comment></comment><projects></projects><buildSpec></buildSpec><natures></natures></projectDescription>"; //$NON-NLS-1$
	}

	private static String plugin(String id)
	{
		// Every test plug-in gets version 1.0.0, matching the _1.0.0 folder suffix of its
		// references.
		return "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: " + id + "\nBundle-Version: 1.0.0\n"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Sets only the asset, the target location and the install site; every other option keeps the
	 * model's default.
	 */
	private static IImportDataModelExtension model(String asset, Path target, Path site)
	{
		IImportDataModel model = ImportPlugin.getImportDataModelFactory().createImportDataModel();
		model.setAssetPath(asset);
		IImportDataModelExtension extension = (IImportDataModelExtension) model;
		extension.setTargetProjectLocation(target.toString());
		extension.setDeployablesInstallSite(site.toString());
		return extension;
	}

	private static Bundle installed(String symbolicName)
	{
		// Returns the first bundle of the shared framework with that symbolic name, or null if
		// none has it.
		for (Bundle bundle : context.getBundles())
			if (symbolicName.equals(bundle.getSymbolicName()))
				return bundle;
		return null;
	}

	@Test
	void importsAnArchiveIntoTheTargetTheSiteAndTheWorkspace()
		throws Exception
	{
		// The artifacts are a project folder holding a .project entry, a plain folder, and a
		// plug-in folder under plugins/.
		String asset = archive("sample.ras", "sample.rmd", manifest("Bank", "docs", "plugins/s.p_1.0.0"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			"Bank/.project", project("Bank"), "Bank/src/readme.txt", "bank", "docs/guide.txt", "guide", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			"plugins/s.p_1.0.0/META-INF/MANIFEST.MF", plugin("s.p")); //$NON-NLS-1$ //$NON-NLS-2$
		Path target = folder.resolve("target"); //$NON-NLS-1$
		Path site = folder.resolve("site"); //$NON-NLS-1$
		IImportDataModelExtension model = model(asset, target, site);
		// Files that lie in no project go under this folder: docs/guide.txt ends up at
		// Docs/docs/guide.txt.
		model.setTargetFolder("Docs"); //$NON-NLS-1$
		model.setSaveManifestOption(true);
		model.setManifestFolder("manifests"); //$NON-NLS-1$

		// The asset lists Bank as a project and s.p_1.0.0 as a deployable plug-in.
		assertArrayEquals(new String[] {"Bank"}, model.getProjectsInAsset(null)); //$NON-NLS-1$
		assertArrayEquals(new String[] {"s.p_1.0.0"}, model.getDeployablePluginsInAsset(null)); //$NON-NLS-1$
		IStatus status = ImportPlugin.getImportService().performImport(model, new NullProgressMonitor());

		// INFO rather than OK, as when the deploy action installs a plug-in.
		assertEquals(IStatus.INFO, status.getSeverity(), status.toString());
		// Project files land at target/Bank, outside the Docs folder.
		assertEquals("bank", Files.readString(target.resolve("Bank/src/readme.txt"))); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("guide", Files.readString(target.resolve("Docs/docs/guide.txt"))); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(Files.isRegularFile(target.resolve("manifests/sample.rmd"))); //$NON-NLS-1$
		String location = installed("s.p").getLocation(); //$NON-NLS-1$
		// The plug-in was installed by reference from its folder in the install site.
		assertTrue(location.startsWith("reference:file:") && location.contains(site.resolve("plugins/s.p_1.0.0").toString()), location); //$NON-NLS-1$ //$NON-NLS-2$
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Bank"); //$NON-NLS-1$
		assertTrue(project.isOpen());
		// The workspace project is located at the imported folder, not in the workspace folder.
		assertEquals(target.resolve("Bank"), project.getLocation().toFile().toPath()); //$NON-NLS-1$
		assertTrue(project.getFile("src/readme.txt").exists()); //$NON-NLS-1$
		// Deleting with contents also removes target/Bank; the s.p bundle stays installed.
		project.delete(true, true, null);
		model.close();
	}

	@Test
	void aFailedStepUndoesTheImport()
		throws Exception
	{
		// The .project entry is not a whole XML document; it is the step meant to fail.
		String asset = archive("broken.ras", "broken.rmd", manifest("Shop", "plugins/r.p_1.0.0"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"Shop/.project", "<projectDescription>", "Shop/old.txt", "new", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"plugins/r.p_1.0.0/META-INF/MANIFEST.MF", plugin("r.p")); //$NON-NLS-1$ //$NON-NLS-2$
		Path target = folder.resolve("undone"); //$NON-NLS-1$
		Files.createDirectories(target.resolve("Shop")); //$NON-NLS-1$
		// A file that already exists and that the archive overwrites, since overwriting without
		// prompting is allowed.
		Files.writeString(target.resolve("Shop/old.txt"), "old"); //$NON-NLS-1$ //$NON-NLS-2$
		Path site = folder.resolve("undone-site"); //$NON-NLS-1$
		IImportDataModelExtension model = model(asset, target, site);
		model.setOverwriteWithoutPromptingOption(true);

		IStatus status = ImportPlugin.getImportService().performImport(model, null);

		assertEquals(IStatus.ERROR, status.getSeverity(), status.toString());
		assertTrue(status.getMessage().endsWith("could not be imported; what the import had done is undone."), status.getMessage()); //$NON-NLS-1$
		// The rollback restores the overwritten file and removes the file that was new.
		assertEquals("old", Files.readString(target.resolve("Shop/old.txt"))); //$NON-NLS-1$ //$NON-NLS-2$
		assertFalse(Files.exists(target.resolve("Shop/.project"))); //$NON-NLS-1$
		// The install site, created by the import, is gone, and the plug-in is no longer
		// installed.
		assertFalse(Files.exists(site));
		assertNull(installed("r.p")); //$NON-NLS-1$
		assertFalse(ResourcesPlugin.getWorkspace().getRoot().getProject("Shop").exists()); //$NON-NLS-1$
		model.close();
	}

	@Test
	void aFailedImportIntoANewProjectLeavesTheFilesOfItsFolder()
		throws Exception
	{
		// SWT needs a display for the Shell, so the test is skipped without one.
		Assumptions.assumeTrue(System.getenv("DISPLAY") != null, "no DISPLAY"); //$NON-NLS-1$ //$NON-NLS-2$
		String asset = archive("failing.ras", "failing.rmd", manifest("Shop"), "Shop/.project", "<projectDescription>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		// Keep is a folder in the workspace location that holds a file but is not a project.
		Path mine = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().toPath().resolve("Keep/mine.txt"); //$NON-NLS-1$
		Files.createDirectories(mine.getParent());
		Files.writeString(mine, "mine"); //$NON-NLS-1$
		// Keeps the error dialog from blocking the test.
		ErrorDialog.AUTOMATED_MODE = true;
		Shell shell = new Shell();
		ImportWizard wizard = new ImportWizard();
		wizard.init(null, null);
		// create builds the pages' controls; without it the page has no control to search.
		new WizardDialog(shell, wizard).create();
		// The child indices follow the first page's layout: 1 is the asset path text, 4 the target
		// combo.
		Control[] fields = ((Composite) wizard.getPages()[0].getControl()).getChildren();
		((Text) fields[1]).setText(asset);
		((Combo) fields[4]).setText("Keep"); //$NON-NLS-1$

		// false means the finish failed; the folder's own file must survive, and no .project may
		// be left.
		assertFalse(wizard.performFinish());
		shell.dispose();
		assertEquals("mine", Files.readString(mine)); //$NON-NLS-1$
		assertFalse(Files.exists(mine.resolveSibling(".project"))); //$NON-NLS-1$
	}

	@Test
	void existingFilesAreKeptUnlessOverwritingIsAllowed()
		throws Exception
	{
		// a.txt lies at the archive root, in no project.
		String asset = archive("notes.ras", "notes.rmd", manifest("a.txt"), "a.txt", "theirs"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		Path target = folder.resolve("kept"); //$NON-NLS-1$
		Files.createDirectories(target.resolve("Notes")); //$NON-NLS-1$
		Files.writeString(target.resolve("Notes/a.txt"), "mine"); //$NON-NLS-1$ //$NON-NLS-2$
		// The asset has no plug-ins, so this site is never used.
		IImportDataModelExtension model = model(asset, target, folder.resolve("unused")); //$NON-NLS-1$

		// Without a target folder, validation fails, since a file lies in no project.
		IStatus status = model.validateAll(null);
		assertEquals("A target folder is needed for the files of the asset that lie in no project.", //$NON-NLS-1$
			status.getChildren()[0].getMessage());
		model.setTargetFolder("Notes"); //$NON-NLS-1$
		status = ImportPlugin.getImportService().performImport(model, null);
		// With overwriting off, the existing file is kept and the import ends with a warning.
		assertEquals(IStatus.WARNING, status.getSeverity(), status.toString());
		assertEquals("mine", Files.readString(target.resolve("Notes/a.txt"))); //$NON-NLS-1$ //$NON-NLS-2$

		model.setOverwriteWithoutPromptingOption(true);
		// The same model, now allowed to overwrite, imports again cleanly and replaces the file.
		assertTrue(ImportPlugin.getImportService().performImport(model, null).isOK());
		assertEquals("theirs", Files.readString(target.resolve("Notes/a.txt"))); //$NON-NLS-1$ //$NON-NLS-2$
		model.close();
	}

	@Test
	void anAssetThatCannotBeReadIsNotImported()
		throws Exception
	{
		Path target = folder.resolve("none"); //$NON-NLS-1$
		// The archive has no .rmd entry; the target also serves as the site.
		IImportDataModelExtension model = model(archive("empty.ras", "readme.txt", "no manifest"), target, target); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		IStatus status = ImportPlugin.getImportService().performImport(model, null);

		assertEquals(IStatus.ERROR, status.getSeverity());
		IStatus child = status.getChildren()[0];
		// The failure is the child status, and its exception gives the reason.
		assertTrue(child.getMessage().endsWith("empty.ras cannot be read."), child.getMessage()); //$NON-NLS-1$
		assertTrue(child.getException().getMessage().endsWith("empty.ras holds no manifest."), child.getException().getMessage()); //$NON-NLS-1$
		// Nothing was written, so not even the target folder exists.
		assertFalse(Files.exists(target));
		model.close();
	}
}
