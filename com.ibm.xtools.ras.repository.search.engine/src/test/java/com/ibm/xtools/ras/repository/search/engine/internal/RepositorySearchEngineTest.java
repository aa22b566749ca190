/*
 * Tests the search engine end to end against a file system data store rebuilt in a temporary
 * folder before each test. Two manifests are written, the store is refreshed, and one asset view
 * is moved into a sub folder. Queries from the search core's factory then run through engines that
 * the search engine plug-in creates. Results are reduced to "name=ranking" strings in the order
 * returned, so each assertion checks both which views match and how they rank.
 */
package com.ibm.xtools.ras.repository.search.engine.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.datastore.core.internal.DataStoreCorePlugin;
import com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore;
import com.ibm.xtools.ras.repository.datastore.filesystem.internal.FileSystemPlugin;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryFactory;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryResult;
import com.ibm.xtools.ras.repository.search.core.internal.SearchCorePlugin;
import com.ibm.xtools.tests.PluginStarter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The search engine as a repository client makes it for its data store, here a file system data
 * store of manifests (.rmd) that the test writes, searched with queries from the search core's
 * factory.
 */
public class RepositorySearchEngineTest
{
	/**
	 * A fresh folder for each test, so the overwrite in the second test does not reach the first.
	 */
	@TempDir
	Path folder;

	IRASRepositoryDataStore store;

	IRASRepositoryQueryFactory factory;

	/**
	 * Runs once for the class; the engine creates its results through
	 * SearchCorePlugin.getDefault(), so the search core must be started before any search.
	 */
	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		TestPlatform.start();
		PluginStarter.start(new DataStoreCorePlugin(), DataStoreCorePlugin.getPluginId());
		PluginStarter.start(new FileSystemPlugin(), "com.ibm.xtools.ras.repository.datastore.filesystem"); //$NON-NLS-1$
		PluginStarter.start(new SearchCorePlugin(), "com.ibm.xtools.ras.repository.search.core"); //$NON-NLS-1$
		PluginStarter.start(new SearchEnginePlugin(), "com.ibm.xtools.ras.repository.search.engine"); //$NON-NLS-1$
	}

	/**
	 * A default-profile manifest with a short description and one artifact.
	 */
	static String manifest(String name, String id, String description, String artifact)
	{
		// The arguments go into XML attribute values unescaped, so they must hold no quotes,
		// ampersands or angle brackets.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
			+ "<defaultprofile:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"" //$NON-NLS-1$
			+ " xmlns:defaultprofile=\"http:///defaultprofile.ecore\" name=\"" + name + "\" id=\"" + id //$NON-NLS-1$ //$NON-NLS-2$
			+ "\" version=\"1.0\" shortDescription=\"" + description + "\">\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "  <profile name=\"Default Profile\" idHistory=\"" + DefaultProfilePlugin.PROFILE_ID //$NON-NLS-1$
			+ "\" versionMajor=\"2\" versionMinor=\"11\"/>\n" //$NON-NLS-1$
			+ "  <solution><artifact name=\"" + artifact + "\" reference=\"" + artifact + "\"/></solution>\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "</defaultprofile:Asset>\n"; //$NON-NLS-1$
	}

	/**
	 * A store of two assets: Observer at the root, Composite in the folder Structural.
	 */
	@BeforeEach
	void writeStore()
		throws Exception
	{
		Files.writeString(folder.resolve("observer.rmd"), manifest("Observer", "O-1", "Notifies observers of changes", "observer.gif"), StandardCharsets.UTF_8); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		Files.writeString(folder.resolve("composite.rmd"), manifest("Composite", "C-2", "A tree of parts", "composite.emx"), StandardCharsets.UTF_8); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		store = FileSystemPlugin.getDefault().createDataStore(this, (permission, target) -> true, "search", folder.toFile()); //$NON-NLS-1$
		// The store lists the manifests only once refreshed; the views read below exist only after
		// this call.
		store.refresh(false, null);
		IRASRepositoryResourceView[] views = store.getRootRepositoryFolder().getChildren();
		// The order of the root's children is not relied on, so Composite is picked by name.
		IRASRepositoryResourceView composite = "Composite".equals(views[0].getName()) ? views[0] : views[1]; //$NON-NLS-1$
		// Moving Composite gives it the logical path Structural + separator + Composite, which the
		// path queries below rely on.
		composite.move(store.getRootRepositoryFolder().createFolder("Structural")); //$NON-NLS-1$
		factory = SearchCorePlugin.getDefault().getRepositoryQueryFactory();
	}

	/**
	 * @return "name=ranking" of each result, in the order found
	 */
	List<String> search(IRASRepositoryQuery query)
		throws InterruptedException
	{
		// A null monitor is passed on purpose; the engine then uses its own.
		IRASRepositoryQueryResult[] results = SearchEnginePlugin.getDefault().createSearchEngine(store).search(query, null);
		List<String> found = new ArrayList<String>();
		for (int i = 0; i < results.length; i++)
			found.add(results[i].getRepositoryAssetView().getName() + "=" + results[i].getRanking()); //$NON-NLS-1$
		return found;
	}

	@Test
	void queriesFindTheMatchingAssetViewsBestFirst()
		throws Exception
	{
		assertEquals(List.of("Observer=100"), search(factory.createKeyWordQuery("observ* NOTIFIES"))); //$NON-NLS-1$ //$NON-NLS-2$
		// Observer's description holds "notifies" and "changes", 2 of 3 terms, so 100 * 2 / 3 = 66
		// by integer division. Composite holds only "tree": 100 / 3 = 33.
		assertEquals(List.of("Observer=66", "Composite=33"), search(factory.createKeyWordQuery("tree notifies changes"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals(List.of("Composite=100"), search(factory.createAttributeQuery("Artifact", "name", "*.emx"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// "notifies" is only in the short description, not in any artifact name, so nothing
		// matches.
		assertEquals(List.of(), search(factory.createAttributeQuery("Artifact", "name", "notifies"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Letters match in either case and "?" stands for one character, so this matches
		// Structural, the separator, then Composite.
		assertEquals(List.of("Composite=100"), search(factory.createLogicalPathQuery("structural" + File.separator + "C?mp*"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// A logical path must match as a whole, and Composite's path starts with its folder.
		assertEquals(List.of(), search(factory.createLogicalPathQuery("Comp*"))); //$NON-NLS-1$
		assertEquals(List.of("Observer=100"), search(factory.createAssetStorageQuery("O-1", "1.0"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		IRASRepositoryQuery notObserver = factory.createAttributeQuery("Asset", "name", "obs"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		notObserver.setNOT(true);
		// "*" ranks both views 100. "obs" is in Observer's name, so NOT gives it 100 - 100 = 0,
		// and AND takes the lower 0. Composite gets min(100, 100 - 0) = 100.
		assertEquals(List.of("Composite=100"), search(factory.AND(factory.createKeyWordQuery("*"), notObserver))); //$NON-NLS-1$ //$NON-NLS-2$
		IRASRepositoryQuery neither = factory.OR(factory.createAssetStorageQuery("O-1", "1.0"), factory.createLogicalPathQuery("Structural" + File.separator + "*")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertEquals(2, search(neither).size());
		// Each view ranked 100 by the OR now ranks 0 and is left out.
		neither.setNOT(true);
		assertEquals(List.of(), search(neither));
	}

	@Test
	void anAssetThatCannotBeReadIsLeftOutAndACanceledSearchStops()
		throws Exception
	{
		// Overwritten after the store was refreshed, so the view stays but its manifest cannot be
		// read and its profile queries rank 0.
		Files.writeString(folder.resolve("composite.rmd"), "<defaultprofile:Asset", StandardCharsets.UTF_8); //$NON-NLS-1$ //$NON-NLS-2$

		assertEquals(List.of("Observer=100"), search(factory.createKeyWordQuery("*"))); //$NON-NLS-1$ //$NON-NLS-2$

		NullProgressMonitor canceled = new NullProgressMonitor();
		// Canceled before the search begins, so it stops at the first view checked.
		canceled.setCanceled(true);
		assertThrows(InterruptedException.class, () -> SearchEnginePlugin.getDefault().createSearchEngine(store).search(factory.createKeyWordQuery("*"), canceled)); //$NON-NLS-1$
		NullPointerException noStore = assertThrows(NullPointerException.class, () -> SearchEnginePlugin.getDefault().createSearchEngine(null));
		assertEquals("The data store to search is not given.", noStore.getMessage()); //$NON-NLS-1$
	}
}
