/*
 * Tests the local repository client as the repository service creates it: publishing asset files
 * into its directory, finding them by id and version, by view id and by keyword search, and
 * reading its properties and asset-count metric. Assets are built from
 * RepositoryTestPlatform.manifest, which names a readme.txt artifact, so asset writes that file
 * beside each manifest. One test passes a zip from the zipped asset writer through the same
 * publish path. Others check the status codes for refused publishes, what a closed client shows,
 * and how folder views are moved, copied and refreshed. Each repository gets its own subdirectory
 * of the per-test folder.
 */
package com.ibm.xtools.ras.repository.client.local.internal;

import static com.ibm.xtools.ras.repository.client.local.internal.RepositoryTestPlatform.manifest;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.profile.core.IRASAssetWriter;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.io.zipped.reader.internal.ZippedAssetReader;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryService;
import com.ibm.xtools.ras.repository.client.internal.RepositoryClientPlugin;
import com.ibm.xtools.ras.repository.client.utils.internal.RepositoryUtils;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.IRASProperty;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryResult;
import com.ibm.xtools.ras.repository.search.core.internal.SearchCorePlugin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.runtime.IStatus;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The local repository as the repository service creates it: a directory to which assets are
 * published, with its properties, metrics and lookups.
 */
public class LocalRepositoryClientTest
{
	@TempDir
	Path folder;

	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		RepositoryTestPlatform.start();
	}

	/**
	 * The repository's directory is named after the repository, so two clients in one test do not
	 * share files.
	 */
	ILocalRepositoryClient create(String name)
		throws Exception
	{
		IRASRepositoryService service = RepositoryClientPlugin.getDefault().getRASRepositoryService();
		return (ILocalRepositoryClient) service.createRepositoryInstance(LocalRepositoryClient.LOCAL_REPOSITORY_TYPE, name,
			new LocalRepositoryClientInitializeData(folder.resolve(name).toString()));
	}

	/**
	 * Both files go into the same source directory, so writing a second manifest of the same name
	 * overwrites the first; the second publish in publishAnAssetAndFindIt depends on this.
	 */
	Path asset(String name, String text)
		throws Exception
	{
		Path file = folder.resolve("source").resolve(name); //$NON-NLS-1$
		Files.createDirectories(file.getParent());
		Files.writeString(file.resolveSibling("readme.txt"), "Read me", StandardCharsets.UTF_8); //$NON-NLS-1$ //$NON-NLS-2$
		return Files.writeString(file, text, StandardCharsets.UTF_8);
	}

	/**
	 * Linear search by name; null when no property has it.
	 */
	static IRASProperty property(IRASProperty[] properties, String name)
	{
		for (int i = 0; i < properties.length; i++)
			if (name.equals(properties[i].getName()))
				return properties[i];
		return null;
	}

	@Test
	void publishAnAssetAndFindIt()
		throws Exception
	{
		ILocalRepositoryClient client = create("Local"); //$NON-NLS-1$
		Path source = asset("bank.rmd", manifest("A-1", "1.0")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		IStatus status = client.publish(source.toString(), null);

		assertTrue(status.isOK(), status.toString());
		// Publishing copies the file into the repository's directory under its own name.
		assertTrue(new File(client.getPath(), "bank.rmd").isFile()); //$NON-NLS-1$
		IRASRepositoryResourceView[] views = client.getRepositoryRootFolder().getChildren();
		assertEquals(1, views.length);
		IRASRepositoryAssetView view = (IRASRepositoryAssetView) views[0];
		// A view directly under the root has a logical path of just its name, here the manifest's
		// name attribute "Asset A-1".
		assertEquals("Asset A-1", RepositoryUtils.constructLogicalPath(view)); //$NON-NLS-1$
		// assertSame, not assertEquals: lookup by id and version, by resource id and by search
		// must all return the same instances.
		assertSame(view.getAsset(), client.getRepositoryAsset("A-1", "1.0")); //$NON-NLS-1$ //$NON-NLS-2$
		assertSame(view, client.getRepositoryResourceById(view.getId()));
		assertSame(client, view.getRepository());
		IRASRepositoryQueryResult[] found = client.search(SearchCorePlugin.getDefault().getRepositoryQueryFactory().createKeyWordQuery("A-1"), null); //$NON-NLS-1$
		assertEquals(1, found.length);
		assertSame(view, found[0].getRepositoryAssetView());

		IRASProperty[] properties = client.getProperties();
		assertEquals("Local", property(properties, "Name").getValue()); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(client.getPath(), property(properties, "Path").getValue()); //$NON-NLS-1$
		// The Permissions property holds a nested array of properties whose values are the strings
		// "true" or "false"; feedback is refused, as LocalRepositoryPermissionUtil rules.
		IRASProperty[] permissions = (IRASProperty[]) property(properties, "Permissions").getValue(); //$NON-NLS-1$
		assertEquals("true", property(permissions, "Publish").getValue()); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("false", property(permissions, "Submit feedback").getValue()); //$NON-NLS-1$ //$NON-NLS-2$
		// The first metric is the asset count, as a string.
		IRASProperty metric = client.getMetrics(null)[0];
		assertEquals("NUMBER_OF_ASSETS", metric.getId()); //$NON-NLS-1$
		assertEquals("1", metric.getValue()); //$NON-NLS-1$

		// a second version of a file of the same name is published beside it
		assertTrue(client.publish(asset("bank.rmd", manifest("A-1", "2.0")).toString(), null).isOK()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// bank.rmd is already taken in the directory, so the new file gets a numeric prefix,
		// 1bank.rmd; versions 1.0 and 2.0 count as two assets.
		assertTrue(new File(client.getPath(), "1bank.rmd").isFile()); //$NON-NLS-1$
		assertEquals("2", client.getMetrics(null)[0].getValue()); //$NON-NLS-1$
	}

	@Test
	void publishAnAssetFileThatTheZippedWriterWrote()
		throws Exception
	{
		Path source = asset("bank.rmd", manifest("A-1", "1.0")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IRASProfileService profiles = ProfileCorePlugin.getDefault().getRASProfileService();
		// The artifact is written before the manifest; close only puts the zip in place as
		// bank.ras once a manifest has been written.
		IRASAssetWriter writer = profiles.getAssetWriter("com.ibm.xtools.ras.profile.io.zipped.writer"); //$NON-NLS-1$
		Path archive = folder.resolve("bank.ras"); //$NON-NLS-1$
		writer.open(archive.toString());
		writer.writeArtifact(source.resolveSibling("readme.txt").toString(), "readme.txt"); //$NON-NLS-1$ //$NON-NLS-2$
		// The plain manifest file is loaded as a model object, and the writer stores a copy of it
		// in the zip as bank.rmd.
		writer.writeManifest(profiles.getAssetReader(source.toString()).loadAsset(), "bank.rmd"); //$NON-NLS-1$
		assertTrue(writer.close().isOK());

		// The profile service picks the zipped reader for the .ras file, which must give back the
		// manifest's id and the artifact's bytes.
		ZippedAssetReader reader = (ZippedAssetReader) profiles.getAssetReader(archive.toString());
		assertEquals("A-1", reader.getManifest().getDocumentElement().getAttribute("id")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("Read me", new String(reader.getResourceStream("readme.txt").readAllBytes(), StandardCharsets.UTF_8)); //$NON-NLS-1$ //$NON-NLS-2$
		ILocalRepositoryClient client = create("Archives"); //$NON-NLS-1$
		// A zipped asset file is published like a plain manifest and found by the same id and
		// version.
		assertTrue(client.publish(archive.toString(), null).isOK());
		assertSame(client.getRepositoryAsset("A-1", "1.0"), ((IRASRepositoryAssetView) client.getRepositoryRootFolder().getChildren()[0]).getAsset()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void publishRefusesWhatIsNoAssetOrIsThereAlready()
		throws Exception
	{
		ILocalRepositoryClient client = create("Refusing"); //$NON-NLS-1$
		Path source = asset("bank.rmd", manifest("A-1", "1.0")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		client.publish(source.toString(), null);

		// Publishing the same id and version again gives a warning code, not an error.
		assertEquals(LocalRepositoryStatusCodes.WARNING_PUBLISHING_ASSET_DUPLICATE, client.publish(source.toString(), null).getCode());
		assertEquals(LocalRepositoryStatusCodes.ERROR_PUBLISHING_ASSET_NULL, client.publish(null, null).getCode());
		assertEquals(LocalRepositoryStatusCodes.ERROR_PUBLISHING_ASSET_INVALID_PATH, client.publish(folder.toString(), null).getCode());
		// Removing the name attribute makes an otherwise well-formed manifest an invalid asset.
		assertEquals(LocalRepositoryStatusCodes.ERROR_PUBLISHING_ASSET_INVALID_ASSET,
			client.publish(asset("nameless.rmd", manifest("B-2", "1.0").replace("name=\"Asset B-2\"", "")).toString(), null).getCode()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		// None of the refused publishes added an asset, so the count stays at 1.
		assertEquals("1", client.getMetrics(null)[0].getValue()); //$NON-NLS-1$

		// While closed, publishing fails, the root folder shows no children and refuses publish;
		// reopening shows the published asset again.
		client.close();
		assertEquals(IStatus.ERROR, client.publish(source.toString(), null).getSeverity());
		assertEquals(0, client.getRepositoryRootFolder().getChildren().length);
		assertFalse(client.getRepositoryRootFolder().hasPermission("publish")); //$NON-NLS-1$
		client.open();
		assertEquals(1, client.getRepositoryRootFolder().getChildren().length);
	}

	@Test
	void viewsAreOrganizedInFoldersWithinTheRepository()
		throws Exception
	{
		ILocalRepositoryClient client = create("Folders"); //$NON-NLS-1$
		client.publish(asset("bank.rmd", manifest("A-1", "1.0")).toString(), null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IRASRepositoryFolderView root = client.getRepositoryRootFolder();
		IRASRepositoryAssetView view = (IRASRepositoryAssetView) root.getChildren()[0];
		IRASRepositoryFolderView models = root.createFolder("Models"); //$NON-NLS-1$
		IRASRepositoryFolderView banking = models.createFolder("Banking"); //$NON-NLS-1$

		// Folders are views within the repository; moving changes the asset view's logical path,
		// whose segments are joined by File.separator.
		assertTrue(client.move(view, banking));
		assertEquals("Models" + File.separator + "Banking" + File.separator + "Asset A-1", RepositoryUtils.constructLogicalPath(view)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// A folder cannot be moved into its own child.
		assertFalse(client.move(models, banking));
		// The root folder may not be moved; LocalRepositoryPermissionUtil refuses MOVE on the root
		// folder view, and the client throws instead of returning false.
		assertThrows(RASRepositoryPermissionException.class, () -> client.move(root, banking));
		// A copied asset view refers to the same asset as the original.
		IRASRepositoryAssetView copy = (IRASRepositoryAssetView) client.copy(view, root);
		assertSame(view.getAsset(), copy.getAsset());

		// a refresh finds the asset where it is and leaves its views there
		client.refresh(true, null);
		// The root holds the Models folder and the copy; the original stays in Banking after the
		// refresh.
		assertEquals(2, root.getChildren().length);
		assertSame(banking, view.getParent());
		// Copying a folder into its own child gives null.
		assertNull(client.copy(models, banking));
	}
}
