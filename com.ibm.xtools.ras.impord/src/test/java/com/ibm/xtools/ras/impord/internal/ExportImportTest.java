/*
 * Runs a round trip through two workspace projects. It writes files into one project, builds a
 * default-profile asset with a folder artifact and a file artifact, and exports it with the zipped
 * writer. It then reads the archive back through an import data model and imports it into a second
 * project. Finally it checks the copied contents and the saved manifest. Export needs the export
 * plug-in started on top of the shared test platform.
 */
package com.ibm.xtools.ras.impord.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.export.ExportPlugin;
import com.ibm.xtools.ras.export.data.IDefaultExportDataModel;
import com.ibm.xtools.ras.export.data.internal.DefaultExportDataModelImpl;
import com.ibm.xtools.ras.export.engine.internal.ExportService;
import com.ibm.xtools.ras.impord.ImportPlugin;
import com.ibm.xtools.ras.impord.TestWorkspace;
import com.ibm.xtools.ras.impord.data.IImportDataModel;
import com.ibm.xtools.ras.impord.data.internal.IImportDataModelExtension;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.tests.PluginStarter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An asset made in one project, exported into a RAS asset file through the zipped asset
 * writer, and imported from it into another project: the artifacts and the manifest
 * arrive there.
 */
class ExportImportTest
{
	/**
	 * One temporary folder for the class, holding the exported archive.
	 */
	@TempDir
	static Path folder;

	@BeforeAll
	static void start()
		throws Exception
	{
		TestWorkspace.start();
		// The guard lets the export plug-in start only once per JVM, whatever test class gets here
		// first.
		if (ExportPlugin.getDefault() == null)
			PluginStarter.start(new ExportPlugin(), ExportPlugin.getPluginId());
	}

	@Test
	void anExportedAssetIsImportedIntoAnotherProject()
		throws Exception
	{
		// Project names are global to the shared workspace, so both projects are deleted at the
		// end of the test.
		IProject source = ResourcesPlugin.getWorkspace().getRoot().getProject("Loans"); //$NON-NLS-1$
		source.create(null);
		source.open(null);
		Path root = source.getLocation().toFile().toPath();
		// model is a folder holding loans.emx; the writer copies a folder artifact with everything
		// in it.
		Files.writeString(Files.createDirectories(root.resolve("model")).resolve("loans.emx"), "model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Files.writeString(root.resolve("readme.txt"), "read me"); //$NON-NLS-1$ //$NON-NLS-2$
		IDefaultExportDataModel export = new DefaultExportDataModelImpl();
		Asset asset = (Asset) export.getProperty(IDefaultExportDataModel.ASSET);
		asset.setName("Loans"); //$NON-NLS-1$
		List<Artifact> artifacts = new ArrayList<Artifact>();
		// Each reference is relative to ARTIFACT_ROOT, the source project's folder on disk.
		for (String reference : new String[] {"model", "readme.txt"}) //$NON-NLS-1$ //$NON-NLS-2$
		{
			Artifact artifact = DefaultprofileFactory.eINSTANCE.createArtifact();
			artifact.setName(reference);
			artifact.setReference(reference);
			asset.getSolution().getArtifact().add(artifact);
			artifacts.add(artifact);
		}
		Path ras = folder.resolve("loans.ras"); //$NON-NLS-1$
		// The writer format is chosen by its extension id.
		export.setProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, "com.ibm.xtools.ras.profile.io.zipped.writer"); //$NON-NLS-1$
		export.setProperty(IDefaultExportDataModel.ARTIFACT_ROOT, root.toString());
		export.setProperty(IDefaultExportDataModel.EXPORT_PATH, ras.toString());
		assertTrue(new ExportService().export(export, null).isOK());

		IProject target = ResourcesPlugin.getWorkspace().getRoot().getProject("Copy"); //$NON-NLS-1$
		target.create(null);
		target.open(null);
		IImportDataModel model = ImportPlugin.getImportDataModelFactory().createImportDataModel();
		model.setAssetPath(ras.toString());
		IImportDataModelExtension extension = (IImportDataModelExtension) model;
		// The target location is the workspace root, so the target folder "Copy" is the Copy
		// project's folder on disk.
		extension.setTargetProjectLocation(ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString());
		extension.setTargetFolder("Copy"); //$NON-NLS-1$
		extension.setSaveManifestOption(true);
		extension.setManifestFolder("Copy"); //$NON-NLS-1$
		// Reading the asset back keeps the artifact order of the export, so index 1 is readme.txt.
		Asset imported = model.getAsset(null);
		assertEquals("Loans", imported.getName()); //$NON-NLS-1$
		assertEquals(2, imported.getSolution().getArtifact().size());
		assertEquals("readme.txt", ((Artifact) imported.getSolution().getArtifact().get(1)).getReference()); //$NON-NLS-1$

		IStatus status = ImportPlugin.getImportService().performImport(model, null);

		assertTrue(status.isOK(), status.toString());
		// Refreshes so the workspace knows the files the import left on disk before their contents
		// are read through it.
		target.refreshLocal(IResource.DEPTH_INFINITE, null);
		// The folder artifact arrives with its file below it.
		assertEquals("model", new String(target.getFile("model/loans.emx").getContents().readAllBytes())); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("read me", new String(target.getFile("readme.txt").getContents().readAllBytes())); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(target.getFile("loans.rmd").exists()); //$NON-NLS-1$
		// Closes the model's asset reader, then deletes both projects together with their
		// contents.
		model.close();
		source.delete(true, true, null);
		target.delete(true, true, null);
	}
}
