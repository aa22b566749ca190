/*
 * Tests the export data models and the export service on a started test platform. Each test builds
 * a model and sets its properties, then checks what the validators return or what the export
 * service writes into the asset file. startPlatform is public and guarded so the UI test can call
 * it again. The model helper builds a default-profile model with given artifact references, and
 * entries lists a written zip's entries in sorted order so they can be compared with fixed lists.
 */
package com.ibm.xtools.ras.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.export.data.IDefaultExportDataModel;
import com.ibm.xtools.ras.export.data.internal.DefaultComponentExportDataModelImpl;
import com.ibm.xtools.ras.export.data.internal.DefaultExportDataModelImpl;
import com.ibm.xtools.ras.export.data.internal.DefaultWebserviceExportDataModelImpl;
import com.ibm.xtools.ras.export.data.internal.ExportBooleanPropertyValidator;
import com.ibm.xtools.ras.export.engine.internal.ExportService;
import com.ibm.xtools.ras.export.engine.tasks.finalize.internal.CloseAssetWriterTaskImpl;
import com.ibm.xtools.ras.export.internal.ExportStatusCodes;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.profile.defauld.component.ComponentProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactDependency;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.webservice.WebServiceProfilePlugin;
import com.ibm.xtools.tests.PluginStarter;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The export data models on the profile service: the assets they create, the validation
 * of their properties, and the task that closes the asset writer at the end of an export.
 */
public class ExportTest
{
	/**
	 * The tests contribute a writer under this id, and the profile service hands out a
	 * RecordingAssetWriter for it, which the cast in the close test relies on. The id is matched
	 * by case: the same id with WRITER in upper case is refused as a format.
	 */
	static final String WRITER = "com.ibm.xtools.ras.export.tests.writer"; //$NON-NLS-1$

	/**
	 * The writer whose asset files the tests open as zips. It is public so the UI test can export
	 * with it too.
	 */
	public static final String ZIPPED_WRITER = "com.ibm.xtools.ras.profile.io.zipped.writer"; //$NON-NLS-1$

	@BeforeAll
	public static void startPlatform()
		throws Exception
	{
		TestPlatform.start();
		// The plugins are started only while ExportPlugin has no default instance, since the UI
		// test calls this method again from each of its tests.
		if (ExportPlugin.getDefault() == null)
		{
			PluginStarter.start(new ComponentProfilePlugin(), "com.ibm.xtools.ras.profile.defauld.component"); //$NON-NLS-1$
			PluginStarter.start(new WebServiceProfilePlugin(), "com.ibm.xtools.ras.profile.defauld.webservice"); //$NON-NLS-1$
			PluginStarter.start(new ExportPlugin(), ExportPlugin.getPluginId());
		}
	}

	static Asset asset(IDefaultExportDataModel model)
	{
		// Every model holds its asset under ASSET; the no-argument constructors create one.
		return (Asset) model.getProperty(IDefaultExportDataModel.ASSET);
	}

	@Test
	void exportModelsCreateInitializedAssetsOfTheirProfile()
	{
		Asset component = asset(new DefaultComponentExportDataModelImpl());
		// The id history is the default profile id, then "::", then the same component id that
		// ExportWizard searches for with indexOf to pick the component model.
		assertEquals(DefaultProfilePlugin.PROFILE_ID + "::1025A790-78D4-4f57-94CE-E65B23275FCD", //$NON-NLS-1$
			component.getProfile().getIdHistory());
		assertEquals("New Asset", component.getName()); //$NON-NLS-1$
		Asset webService = asset(new DefaultWebserviceExportDataModelImpl());
		assertEquals(DefaultProfilePlugin.PROFILE_ID + "::710CA9C5-CA9C-4be2-BB1A-D23677C62A4C", //$NON-NLS-1$
			webService.getProfile().getIdHistory());
		// The history holds only the default id, so both of ExportWizard's indexOf checks fail and
		// it falls back to DefaultExportDataModelImpl.
		assertEquals(DefaultProfilePlugin.PROFILE_ID, asset(new DefaultExportDataModelImpl()).getProfile().getIdHistory());

		Asset given = asset(new DefaultExportDataModelImpl());
		// A model built on a given asset keeps that very instance, as ExportWizard.setManifest
		// passes in the asset it has read.
		assertSame(given, asset(new DefaultComponentExportDataModelImpl(given)));
	}

	@Test
	void writerFormatMustBeAContributedWriter()
	{
		IDefaultExportDataModel model = new DefaultExportDataModelImpl();
		model.setProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, WRITER);
		// With a contributed writer as format, a fresh default model passes validateAll as a
		// whole.
		assertTrue(model.validateAll(null).isOK());

		// Only the case of the last segment differs, yet the id is unknown; the refusal carries
		// the value code and its message names the bad value.
		model.setProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, "com.ibm.xtools.ras.export.tests.WRITER"); //$NON-NLS-1$
		IStatus status = model.validateProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, null);
		assertEquals(ExportStatusCodes.VALIDATION_PROPERTY_VALUE, status.getCode());
		assertTrue(status.getMessage().contains("WRITER"), status.getMessage()); //$NON-NLS-1$
		assertFalse(model.validateAll(null).isOK());

		// A blank id is refused with the value code, the same as an unknown id, and not with the
		// null code.
		model.setProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, "  "); //$NON-NLS-1$
		assertEquals(ExportStatusCodes.VALIDATION_PROPERTY_VALUE,
			model.validateProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, null).getCode());
	}

	@Test
	void propertiesOfAnotherClassOrNullAreRefused()
	{
		IDefaultExportDataModel model = new DefaultExportDataModelImpl();
		// The validator is registered under the bare name "overwrite"; a Boolean value passes.
		model.registerValidator("overwrite", new ExportBooleanPropertyValidator()); //$NON-NLS-1$
		model.setProperty("overwrite", true); //$NON-NLS-1$
		assertTrue(model.validateProperty("overwrite", null).isOK()); //$NON-NLS-1$

		// The string "true" is not converted: a value of the wrong class gets the class code, and
		// the message names java.lang.Boolean.
		model.setProperty("overwrite", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		IStatus status = model.validateProperty("overwrite", null); //$NON-NLS-1$
		assertEquals(ExportStatusCodes.VALIDATION_PROPERTY_CLASS, status.getCode());
		assertTrue(status.getMessage().contains("java.lang.Boolean"), status.getMessage()); //$NON-NLS-1$
		// The format must be a String itself: a StringBuffer holding a valid writer id still gets
		// the class code.
		model.setProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, new StringBuffer(WRITER));
		assertEquals(ExportStatusCodes.VALIDATION_PROPERTY_CLASS,
			model.validateProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, null).getCode());

		// A removed property counts as null, and that is an error, not a warning.
		model.removeProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT);
		status = model.validateProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, null);
		assertEquals(ExportStatusCodes.VALIDATION_PROPERTY_NULL, status.getCode());
		assertEquals(IStatus.ERROR, status.getSeverity());
	}

	@Test
	void closeAssetWriterTaskClosesTheWriterAndForgetsIt()
	{
		IDefaultExportDataModel model = new DefaultExportDataModelImpl();
		// Giving the writer an error as its close status shows that the task returns the writer's
		// own status.
		RecordingAssetWriter writer = (RecordingAssetWriter) ProfileCorePlugin.getDefault().getRASProfileService()
			.getAssetWriter(WRITER);
		writer.closeStatus = new Status(IStatus.ERROR, "test", "not written"); //$NON-NLS-1$ //$NON-NLS-2$
		model.setProperty(IDefaultExportDataModel.ASSET_WRITER_INSTANCE, writer);

		IStatus status = new CloseAssetWriterTaskImpl().execute(model, null);

		assertSame(writer.closeStatus, status);
		assertEquals(1, writer.closed);
		assertNull(model.getAssetWriterInstance());
		assertFalse(model.containsProperty(IDefaultExportDataModel.ASSET_WRITER_INSTANCE));
		// The instance property is removed, not set to null, so a second run finds no writer,
		// returns OK and does not close it again; the count stays at 1.
		assertTrue(new CloseAssetWriterTaskImpl().execute(model, null).isOK());
		assertEquals(1, writer.closed);
	}

	@Test
	void exportPathMustBeAFileInAFolderThatExists(@TempDir Path folder)
	{
		IDefaultExportDataModel model = new DefaultExportDataModelImpl();
		// A file name in an existing folder passes even though the file does not exist yet.
		model.setProperty(IDefaultExportDataModel.EXPORT_PATH, folder.resolve("asset.ras").toString()); //$NON-NLS-1$
		assertTrue(model.validateProperty(IDefaultExportDataModel.EXPORT_PATH, null).isOK());

		// An existing folder as the target, and a file in a folder that does not exist, both get
		// the value code.
		model.setProperty(IDefaultExportDataModel.EXPORT_PATH, folder.toString());
		assertEquals(ExportStatusCodes.VALIDATION_PROPERTY_VALUE,
			model.validateProperty(IDefaultExportDataModel.EXPORT_PATH, null).getCode());
		model.setProperty(IDefaultExportDataModel.EXPORT_PATH, folder.resolve("missing/asset.ras").toString()); //$NON-NLS-1$
		assertEquals(ExportStatusCodes.VALIDATION_PROPERTY_VALUE,
			model.validateProperty(IDefaultExportDataModel.EXPORT_PATH, null).getCode());
		// the export checks the properties that every export needs, set or not
		model.removeProperty(IDefaultExportDataModel.EXPORT_PATH);
		assertFalse(new ExportService().export(model, null).isOK());
	}

	/** @return an asset of the default profile with artifacts of the references, in a new model */
	static IDefaultExportDataModel model(Path root, Path target, String... references)
	{
		// Each reference becomes a top-level solution artifact and is also used as its name. The
		// zipped writer, root and target are set so the model can be exported as it is.
		IDefaultExportDataModel model = new DefaultExportDataModelImpl();
		Asset asset = asset(model);
		asset.setName("Loans"); //$NON-NLS-1$
		for (String reference : references)
		{
			Artifact artifact = DefaultprofileFactory.eINSTANCE.createArtifact();
			artifact.setName(reference);
			artifact.setReference(reference);
			asset.getSolution().getArtifact().add(artifact);
		}
		model.setProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, ZIPPED_WRITER);
		model.setProperty(IDefaultExportDataModel.ARTIFACT_ROOT, root.toString());
		model.setProperty(IDefaultExportDataModel.EXPORT_PATH, target.toString());
		return model;
	}

	/** @return the entries of the zip file */
	public static List<String> entries(Path zip)
		throws Exception
	{
		try (ZipFile file = new ZipFile(zip.toFile()))
		{
			// Entries are sorted so the order of writing doesn't matter; folder entries end with a
			// slash.
			return file.stream().map(ZipEntry::getName).sorted().toList();
		}
	}

	@Test
	void exportWritesTheChosenArtifactsOnceAndTheManifestIntoTheAssetFile(@TempDir Path folder)
		throws Exception
	{
		Path root = Files.createDirectories(folder.resolve("project")); //$NON-NLS-1$
		Files.writeString(Files.createDirectories(root.resolve("lib")).resolve("a.txt"), "a"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Files.writeString(root.resolve("readme.txt"), "read me"); //$NON-NLS-1$ //$NON-NLS-2$
		Path target = folder.resolve("loans.ras"); //$NON-NLS-1$
		// Three artifacts: the folder lib, the file lib/a.txt inside it, and readme.txt. ARTIFACTS
		// then limits the export to the first two.
		IDefaultExportDataModel model = model(root, target, "lib", "lib/a.txt", "readme.txt"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Asset asset = asset(model);
		model.setProperty(IDefaultExportDataModel.ARTIFACTS,
			new ArrayList(List.of(asset.getSolution().getArtifact().get(0), asset.getSolution().getArtifact().get(1))));
		// a chosen artifact depends on one left out
		ArtifactDependency dependency = DefaultprofileFactory.eINSTANCE.createArtifactDependency();
		// readme.txt becomes a dependency of the chosen lib artifact; the checks below show it is
		// still left out of both the zip and the manifest.
		dependency.setArtifact((Artifact) asset.getSolution().getArtifact().get(2));
		((Artifact) asset.getSolution().getArtifact().get(0)).getArtifactDependency().add(dependency);

		IStatus status = new ExportService().export(model, null);

		// the file that the folder holds is written with the folder, once
		assertEquals(IStatus.INFO, status.getSeverity(), status.toString());
		// lib gives lib/ and lib/a.txt, and the separately chosen lib/a.txt adds no second copy.
		// readme.txt is absent, and loans.ras gives the manifest name loans.rmd. The severity is
		// INFO, not OK.
		assertEquals(List.of("lib/", "lib/a.txt", "loans.rmd"), entries(target)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// The writer instance is gone from the model once the export ends.
		assertNull(model.getAssetWriterInstance());
		try (ZipFile file = new ZipFile(target.toFile()))
		{
			String manifest = new String(file.getInputStream(file.getEntry("loans.rmd")).readAllBytes(), StandardCharsets.UTF_8); //$NON-NLS-1$
			// The manifest keeps the asset name and the chosen reference lib/a.txt, and has no
			// trace of the left-out readme.txt.
			assertTrue(manifest.contains("name=\"Loans\""), manifest); //$NON-NLS-1$
			assertTrue(manifest.contains("reference=\"lib/a.txt\""), manifest); //$NON-NLS-1$
			assertFalse(manifest.contains("readme.txt"), manifest); //$NON-NLS-1$
		}

		// an asset file that is there is replaced only when asked
		model.removeProperty(IDefaultExportDataModel.ARTIFACTS);
		// With ARTIFACTS removed and OVERWRITE unset, exporting onto the existing loans.ras is an
		// error, and its entries stay as they were.
		assertEquals(IStatus.ERROR, new ExportService().export(model, null).getSeverity());
		assertEquals(List.of("lib/", "lib/a.txt", "loans.rmd"), entries(target)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		model.setProperty(IDefaultExportDataModel.OVERWRITE, true);
		// With OVERWRITE true the same export succeeds. With no ARTIFACTS property every artifact
		// is written, readme.txt among them.
		assertEquals(IStatus.INFO, new ExportService().export(model, null).getSeverity());
		assertTrue(entries(target).contains("readme.txt")); //$NON-NLS-1$

		// an artifact that is missing or lies outside the artifact folder fails the export
		assertEquals(IStatus.ERROR, new ExportService().export(model(root, folder.resolve("a.ras"), "gone.txt"), null).getSeverity()); //$NON-NLS-1$ //$NON-NLS-2$
		// From the project folder, ../loans.ras names the earlier asset file, which lies outside
		// the artifact root, so it is refused even though the file exists.
		assertEquals(IStatus.ERROR, new ExportService().export(model(root, folder.resolve("b.ras"), "../loans.ras"), null).getSeverity()); //$NON-NLS-1$ //$NON-NLS-2$
		// and writes no asset file, whole or in part
		try (java.util.stream.Stream<Path> files = Files.list(folder))
		{
			// Only loans.ras and project remain: neither failed export left a.ras or b.ras behind.
			assertEquals(List.of("loans.ras", "project"), files.map(p -> p.getFileName().toString()).sorted().toList()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Test
	void theDistributionZipsPluginsAndFeaturesGoIntoTheAsset(@TempDir Path folder)
		throws Exception
	{
		Path zip = folder.resolve("dist.zip"); //$NON-NLS-1$
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip)))
		{
			// One plugin folder and one feature folder, each file holding its own entry name as
			// content.
			for (String entry : new String[] {"plugins/a.b_1.0.0/plugin.xml", "features/f_1.0/feature.xml"}) //$NON-NLS-1$ //$NON-NLS-2$
			{
				out.putNextEntry(new ZipEntry(entry));
				out.write(entry.getBytes(StandardCharsets.UTF_8));
			}
		}
		Path target = folder.resolve("dist.ras"); //$NON-NLS-1$
		// There are no artifact references, so every entry other than the manifest must come from
		// the distribution zip.
		IDefaultExportDataModel model = model(folder, target);
		model.setProperty(IDefaultExportDataModel.DISTRIBUTION_ZIP, zip.toString());

		assertTrue(new ExportService().export(model, null).isOK());

		// Each plugin and feature comes in as a folder entry with its files, and the manifest is
		// named dist.rmd after dist.ras.
		assertEquals(List.of("dist.rmd", "features/f_1.0/", "features/f_1.0/feature.xml", "plugins/a.b_1.0.0/", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"plugins/a.b_1.0.0/plugin.xml"), entries(target)); //$NON-NLS-1$
		try (ZipFile file = new ZipFile(target.toFile()))
		{
			String manifest = new String(file.getInputStream(file.getEntry("dist.rmd")).readAllBytes(), StandardCharsets.UTF_8); //$NON-NLS-1$
			// The manifest refers to each plugin and feature folder without the trailing slash
			// that its zip entry has.
			assertTrue(manifest.contains("reference=\"plugins/a.b_1.0.0\""), manifest); //$NON-NLS-1$
			assertTrue(manifest.contains("reference=\"features/f_1.0\""), manifest); //$NON-NLS-1$
		}
	}
}
