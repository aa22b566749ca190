/*
 * Tests the file system data store through the plug-in's factory. Each test writes manifests into
 * its own temporary directory, makes a store over that directory, and then refreshes it. The tests
 * check asset counts, lookups by id and version, related assets and the root's views. They also
 * rescan after files are edited, duplicated, broken or deleted, and save the organized contents
 * and read them back into a new store. The test object itself is passed as the repository, which
 * views return from getRepository.
 */
package com.ibm.xtools.ras.repository.datastore.filesystem.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.datastore.core.internal.DataStoreCorePlugin;
import com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore;
import com.ibm.xtools.tests.PluginStarter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.runtime.IStatus;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The file system data store as a repository client makes it: a directory scanned for the
 * assets that the profile service reads (here manifests, .rmd), and scanned again.
 */
public class FSRepositoryDataStoreTest
{
	/**
	 * JUnit gives each test a new empty directory, which serves as the scanned repository
	 * directory and, in the save test, also holds the saved file.
	 */
	@TempDir
	Path folder;

	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		TestPlatform.start();
		// The core and file system plug-ins are started only while the core plug-in has no default
		// instance, so they are not started a second time.
		if (DataStoreCorePlugin.getDefault() == null)
		{
			PluginStarter.start(new DataStoreCorePlugin(), DataStoreCorePlugin.getPluginId());
			PluginStarter.start(new FileSystemPlugin(), "com.ibm.xtools.ras.repository.datastore.filesystem"); //$NON-NLS-1$
		}
	}

	/**
	 * A default-profile manifest with one artifact; with a related asset, a second artifact
	 * refers to its manifest.
	 */
	static String manifest(String id, String version, String related)
	{
		// With a related manifest, that manifest's path becomes a second artifact, and
		// relatedAsset points to it as //@solution/@artifact.1: index 1 because readme.txt is
		// artifact 0.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
			+ "<defaultprofile:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"" //$NON-NLS-1$
			+ " xmlns:defaultprofile=\"http:///defaultprofile.ecore\" name=\"Asset " + id + "\" id=\"" + id //$NON-NLS-1$ //$NON-NLS-2$
			+ "\" version=\"" + version + "\">\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "  <profile name=\"Default Profile\" idHistory=\"" + DefaultProfilePlugin.PROFILE_ID //$NON-NLS-1$
			+ "\" versionMajor=\"2\" versionMinor=\"11\"/>\n" //$NON-NLS-1$
			+ "  <solution><artifact name=\"readme.txt\" reference=\"readme.txt\"/>" //$NON-NLS-1$
			+ (related == null ? "" : "<artifact name=\"related\" reference=\"" + related + "\"/>") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			+ "</solution>\n" //$NON-NLS-1$
			+ (related == null ? "" : "  <relatedAsset name=\"Related\" relationshipType=\"dependency\" reference=\"//@solution/@artifact.1\"/>\n") //$NON-NLS-1$ //$NON-NLS-2$
			+ "</defaultprofile:Asset>\n"; //$NON-NLS-1$
	}

	Path write(String path, String text)
		throws IOException
	{
		Path file = folder.resolve(path);
		// Creates subdirectories such as sub or deep/WEB-INF; this does nothing if they already
		// exist.
		Files.createDirectories(file.getParent());
		// Returns the written path so that tests can later rewrite, touch or delete the file.
		return Files.writeString(file, text, StandardCharsets.UTF_8);
	}

	IRASRepositoryDataStore store(String id)
		throws IOException
	{
		// The checker grants every permission, so permission checks in the views never throw here;
		// the id names the store.
		return FileSystemPlugin.getDefault().createDataStore(this, (permission, target) -> true, id, folder.toFile());
	}

	static TreeSet<String> names(IRASRepositoryResourceView[] views)
	{
		// A TreeSet compares names without depending on the children's order, which the tests do
		// not fix.
		TreeSet<String> names = new TreeSet<String>();
		for (int i = 0; i < views.length; i++)
			names.add(views[i].getName());
		return names;
	}

	@Test
	void scanFindsTheAssetsAndTheirRelatedAssets()
		throws Exception
	{
		write("a.rmd", manifest("A-1", "1.0", "sub/b.rmd")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		write("sub/b.rmd", manifest("B-2", "1.0", null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		write("notes.txt", "not an asset"); //$NON-NLS-1$ //$NON-NLS-2$
		write("WEB-INF/c.rmd", manifest("C-3", "1.0", null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		write("deep/WEB-INF/d.rmd", manifest("D-4", "1.0", null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IRASRepositoryDataStore store = store("scan"); //$NON-NLS-1$

		IStatus status = store.refresh(false, null);

		assertTrue(status.isOK(), status.toString());
		// Three assets are counted: A-1, B-2 and D-4. notes.txt is not an asset, and C-3 under the
		// top-level WEB-INF is not found, while D-4 under a nested WEB-INF is.
		assertEquals(3, store.getNumberOfAssets());
		assertNull(store.getRepositoryAsset("C-3", "1.0")); //$NON-NLS-1$ //$NON-NLS-2$
		IRASRepositoryAsset a = store.getRepositoryAsset("A-1", "1.0"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("Asset A-1", a.getName()); //$NON-NLS-1$
		// A-1's one related asset, read from its reference to sub/b.rmd, equals B-2 as looked up
		// by id and version.
		assertEquals(Arrays.asList(store.getRepositoryAsset("B-2", "1.0")), Arrays.asList(a.getRelatedAssets())); //$NON-NLS-1$ //$NON-NLS-2$
		IRASRepositoryResourceView[] views = store.getRootRepositoryFolder().getChildren();
		// Each found asset gets a view directly under the root folder, named after the asset.
		assertEquals(new TreeSet<String>(Arrays.asList("Asset A-1", "Asset B-2", "Asset D-4")), names(views)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// The cast holds because, after a first scan, the root holds only asset views.
		IRASRepositoryAssetView view = (IRASRepositoryAssetView) views[0];
		// A lookup by id returns the same view object that getChildren returned.
		assertSame(view, store.getRepositoryResourceById(view.getId()));
		assertSame(store.getRootRepositoryFolder(), view.getParent());
		assertSame(this, view.getRepository());
		assertSame(view.getAsset(), store.getRepositoryAsset(view.getAsset().getAssetId(), "1.0")); //$NON-NLS-1$

		// A second refresh with no file changes stays OK and keeps the count at 3, so known assets
		// are not added again.
		assertTrue(store.refresh(false, null).isOK());
		assertEquals(3, store.getNumberOfAssets());
	}

	@Test
	void duplicatesAndNonAssetsAreReportedOnceAndSkippedUntilTheyChange()
		throws Exception
	{
		write("a.rmd", manifest("A-1", "1.0", null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		write("copy.rmd", manifest("A-1", "1.0", null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Path broken = write("broken.rmd", "<defaultprofile:Asset"); //$NON-NLS-1$ //$NON-NLS-2$
		IRASRepositoryDataStore store = store("duplicates"); //$NON-NLS-1$

		IStatus status = store.refresh(false, null);

		// the copy is a duplicate of the first file listed, a warning; the broken file an error
		assertEquals(2, status.getChildren().length);
		// The two problems are compared as a set because their order follows the order in which
		// files are listed.
		assertEquals(Set.of(Integer.valueOf(IStatus.WARNING), Integer.valueOf(IStatus.ERROR)),
			Set.of(Integer.valueOf(status.getChildren()[0].getSeverity()), Integer.valueOf(status.getChildren()[1].getSeverity())));
		// Only one A-1 1.0 is kept; the other copy and the broken file add no asset.
		assertEquals(1, store.getNumberOfAssets());
		// While the files stay unchanged, the next refresh reports neither of them again.
		assertTrue(store.refresh(false, null).isOK());

		Files.writeString(broken, manifest("C-3", "1.0", null), StandardCharsets.UTF_8); //$NON-NLS-1$ //$NON-NLS-2$
		// Moving the modification time 2000 ms ahead makes it differ from the time seen at the
		// first scan, even on file systems with coarse timestamps.
		broken.toFile().setLastModified(broken.toFile().lastModified() + 2000);
		assertTrue(store.refresh(false, null).isOK());
		// The repaired file now yields C-3, so the count goes from 1 to 2.
		assertEquals(2, store.getNumberOfAssets());
	}

	@Test
	void changedFilesAreReadAgainAndRemovedFilesLoseTheirAssets()
		throws Exception
	{
		Path a = write("a.rmd", manifest("A-1", "1.0", null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Path b = write("b.rmd", manifest("B-2", "1.0", null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IRASRepositoryDataStore store = store("changes"); //$NON-NLS-1$
		store.refresh(false, null);

		Files.writeString(a, manifest("A-1", "2.0", null), StandardCharsets.UTF_8); //$NON-NLS-1$ //$NON-NLS-2$
		a.toFile().setLastModified(a.toFile().lastModified() + 2000);
		Files.delete(b);
		IStatus status = store.refresh(false, null);

		// The worst problem this refresh reports is a warning, not an error.
		assertEquals(IStatus.WARNING, status.getSeverity());
		// Assets are looked up by id and version, so after the edit, 1.0 is gone and A-1 is found
		// only as 2.0.
		assertNull(store.getRepositoryAsset("A-1", "1.0")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("2.0", store.getRepositoryAsset("A-1", "2.0").getAssetVersion()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertNull(store.getRepositoryAsset("B-2", "1.0")); //$NON-NLS-1$ //$NON-NLS-2$
		// B-2's view goes with its file, which leaves only A-1's view under the root.
		assertEquals(new TreeSet<String>(Arrays.asList("Asset A-1")), names(store.getRootRepositoryFolder().getChildren())); //$NON-NLS-1$
	}

	@Test
	void aFileIsNoRepositoryDirectory()
		throws Exception
	{
		File file = write("file.rmd", "").toFile(); //$NON-NLS-1$ //$NON-NLS-2$
		// The given path is a regular file, not a directory, so making the store fails with
		// IOException.
		assertThrows(IOException.class, () -> FileSystemPlugin.getDefault().createDataStore(this, null, "file", file)); //$NON-NLS-1$
	}

	@Test
	void theOrganizedContentsAreSavedAndReadBack()
		throws Exception
	{
		write("a.rmd", manifest("A-1", "1.0", null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		File saved = folder.resolve("saved.xmi").toFile(); //$NON-NLS-1$
		IRASRepositoryDataStore store = savedIn(saved);
		store.refresh(false, null);
		IRASRepositoryResourceView view = store.getRootRepositoryFolder().getChildren()[0];
		// The asset's view is moved out of the root into a new folder, Models, before saving.
		view.move(store.getRootRepositoryFolder().createFolder("Models")); //$NON-NLS-1$
		store.save();

		// A new store reading the same file has no state shared with the first store other than
		// that file.
		IRASRepositoryDataStore next = savedIn(saved);
		assertTrue(next.refresh(false, null).isOK());

		assertEquals(1, next.getNumberOfAssets());
		IRASRepositoryResourceView[] children = next.getRootRepositoryFolder().getChildren();
		assertEquals(1, children.length);
		// After the rescan, the root's only child is Models, so the saved placement is kept rather
		// than putting the asset back at the root.
		assertEquals("Models", children[0].getName()); //$NON-NLS-1$
		IRASRepositoryResourceView again = next.getRepositoryResourceById(view.getId());
		assertSame(children[0], again.getParent());
		// The moved view keeps its id after the reload and still shows the rescanned A-1 1.0.
		assertSame(next.getRepositoryAsset("A-1", "1.0"), ((IRASRepositoryAssetView) again).getAsset()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * A store that saves in the given file, as it does in its plug-in's state location where the
	 * platform runs.
	 */
	IRASRepositoryDataStore savedIn(File file)
		throws IOException
	{
		// Overriding getDataStoreFile makes both saving and initializing use the given temporary
		// file.
		FSRepositoryDataStoreImpl store = new FSRepositoryDataStoreImpl(this, (permission, target) -> true, folder.toFile())
		{
			protected File getDataStoreFile()
			{
				return file;
			}
		};
		// On the first call the file does not exist yet; the interface then has the store start
		// with empty contents.
		store.initialize("saved", null); //$NON-NLS-1$
		return store;
	}
}
