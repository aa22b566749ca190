/*
 * Drives repository clients through the plug-in's shared repository service and checks what the
 * view's RepositoryContentProvider and RepositoryOperations report about them. A single start
 * before all tests brings up each plug-in, while each test makes its own repositories: local ones
 * under a fresh temporary folder and, in the first test, a Workgroup one at a fixed URL. Because
 * the service outlives each test, every test deletes the repositories it made. nextSession builds
 * a separate service that loads the saved instances, so renames and deletions are checked as
 * persisted, not just as held in memory.
 */
package com.ibm.xtools.ras.repository.client.ui.views.internal;

import static com.ibm.xtools.ras.repository.client.local.internal.RepositoryTestPlatform.manifest;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.documentation.internal.DocumentationPlugin;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryClient;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryClientListener;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryService;
import com.ibm.xtools.ras.repository.client.internal.RASRepositoryServiceImpl;
import com.ibm.xtools.ras.repository.client.internal.RepositoryClientPlugin;
import com.ibm.xtools.ras.repository.client.local.internal.LocalRepositoryClient;
import com.ibm.xtools.ras.repository.client.local.internal.LocalRepositoryClientInitializeData;
import com.ibm.xtools.ras.repository.client.local.internal.RepositoryTestPlatform;
import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientUIPlugin;
import com.ibm.xtools.ras.repository.client.workgroup.internal.WorkgroupRepositoryClient;
import com.ibm.xtools.ras.repository.client.workgroup.internal.WorkgroupRepositoryAssetImpl;
import com.ibm.xtools.ras.repository.client.workgroup.internal.WorkgroupRepositoryPlugin;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.WorkGroupRepositoryServer;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery;
import com.ibm.xtools.ras.repository.search.core.internal.SearchCorePlugin;
import com.ibm.xtools.tests.PluginStarter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The actions of the Repositories view through the repository service and clients, as the view
 * lists them: publishing into a local and a Workgroup repository and seeing the asset listed,
 * its properties and metrics, its manifest, its documentation refused without the permission
 * (made, the documentation needs the stylesheet's plug-in, which a plain JVM does not hold);
 * renaming and deleting a repository as the next session sees it; searching both repositories.
 */
class RepositoryViewTest
{
	/**
	 * JUnit fills this with a new directory for each test, so a local repository named "Team" gets
	 * a new directory each time.
	 */
	@TempDir
	Path folder;

	/**
	 * The view's provider; the service is passed as its input element, and a repository client as
	 * a parent.
	 */
	final RepositoryContentProvider contents = new RepositoryContentProvider();

	@BeforeAll
	static void start()
		throws Exception
	{
		RepositoryTestPlatform.start();
		// Each plug-in is started only when it has no default instance yet, so plug-ins already
		// started in this JVM are not started twice.
		if (WorkgroupRepositoryPlugin.getDefault() == null)
			PluginStarter.start(new WorkgroupRepositoryPlugin(), WorkgroupRepositoryClient.WORKGROUP_REPOSITORY_TYPE);
		if (DocumentationPlugin.getDefault() == null)
			PluginStarter.start(new DocumentationPlugin(), DocumentationPlugin.getPluginId());
		if (RepositoryClientUIPlugin.getDefault() == null)
			PluginStarter.start(new RepositoryClientUIPlugin(), RepositoryClientUIPlugin.getPluginId());
	}

	static IRASRepositoryService service()
	{
		return RepositoryClientPlugin.getDefault().getRASRepositoryService();
	}

	/** @return the instance of that id that the service of the next session has, or null */
	static IRASRepositoryClient nextSession(String id)
	{
		// An anonymous subclass gives a new service, apart from the plug-in's, whose instance
		// initializer runs loadRepositoryInstances before getRepositoryInstances is read.
		IRASRepositoryClient[] clients = new RASRepositoryServiceImpl()
		{
			{
				loadRepositoryInstances();
			}
		}.getRepositoryInstances();
		// Matched by id rather than by name, because a rename changes the name; the first match
		// wins.
		for (IRASRepositoryClient client : clients)
			if (client.getId().equals(id))
				return client;
		return null;
	}

	IRASRepositoryClient local(String name)
		throws Exception
	{
		// The repository directory is the temporary folder joined with the name, e.g. "Team" gives
		// folder/Team.
		return service().createRepositoryInstance(LocalRepositoryClient.LOCAL_REPOSITORY_TYPE, name,
			new LocalRepositoryClientInitializeData(folder.resolve(name).toString()));
	}

	String asset(String id)
		throws Exception
	{
		// Every asset is written into the same "source" folder; createDirectories does not fail
		// when it already exists. The manifest is named after the id, e.g. "A-1" gives
		// source/A-1.rmd.
		Path file = Files.createDirectories(folder.resolve("source")).resolve(id + ".rmd"); //$NON-NLS-1$ //$NON-NLS-2$
		Files.writeString(file, manifest(id, "1.0"), StandardCharsets.UTF_8); //$NON-NLS-1$
		// The readme sits beside the manifest, and each call overwrites it.
		Files.writeString(file.resolveSibling("readme.txt"), "Read me", StandardCharsets.UTF_8); //$NON-NLS-1$ //$NON-NLS-2$
		return file.toString();
	}

	@Test
	void publishedAssetsAreListedWithTheirPropertiesDocumentationAndManifest()
		throws Exception
	{
		IRASRepositoryClient local = local("Team"); //$NON-NLS-1$
		IRASRepositoryClient workgroup = service().createRepositoryInstance(WorkgroupRepositoryClient.WORKGROUP_REPOSITORY_TYPE, "Shared", //$NON-NLS-1$
			"http://localhost:9080/view"); //$NON-NLS-1$
		Object[] repositories = contents.getElements(service());
		// containsAll rather than equality, since the shared service may also list repositories
		// made elsewhere.
		assertTrue(Arrays.asList(repositories).containsAll(Arrays.asList(local, workgroup)));
		// A newly made local repository has no asset views yet.
		assertEquals(0, contents.getChildren(local).length);

		for (IRASRepositoryClient client : new IRASRepositoryClient[] {local, workgroup})
		{
			// The manifest is rewritten before each publish; the same id and version go into both
			// repositories.
			assertEquals(IStatus.OK, client.publish(asset("A-1"), null).getSeverity()); //$NON-NLS-1$
			Object[] children = contents.getChildren(client);
			assertEquals(1, children.length);
			IRASRepositoryAssetView view = (IRASRepositoryAssetView) children[0];
			assertEquals("Asset A-1", view.getName()); //$NON-NLS-1$
			// Only the first four lines are checked; whatever follows them, such as metrics, is
			// left open.
			assertTrue(RepositoryOperations.getPropertiesText(view, null).startsWith("Name: Asset A-1\nId: A-1\nVersion: 1.0\nPath: Asset A-1\n")); //$NON-NLS-1$
			File manifest = RepositoryOperations.getManifestFile(view.getAsset());
			assertTrue(manifest.getName().endsWith(".rmd")); //$NON-NLS-1$
			assertTrue(Files.readString(manifest.toPath()).contains("id=\"A-1\"")); //$NON-NLS-1$
			// imported from the manifest: the Workgroup server holds a bare manifest, not an archive
			assertTrue(RepositoryOperations.getAssetFile(view.getAsset()).getName().endsWith(".rmd")); //$NON-NLS-1$
		}
		// The local repository holds exactly the one asset published above.
		assertTrue(RepositoryOperations.getPropertiesText(local, null).contains("Number of assets: 1\n")); //$NON-NLS-1$
		assertTrue(RepositoryOperations.getPropertiesText(workgroup, null).contains("URL: http://localhost:9080/view\n")); //$NON-NLS-1$

		// The documentation of an asset that the server does not let the user see is refused
		IRASRepositoryAssetView shared = (IRASRepositoryAssetView) contents.getChildren(workgroup)[0];
		// Leaving only "retrieve" in the asset's permissions; refresh makes the cached wrapper
		// take the server's new proxy, so the change is seen before the documentation is asked
		// for.
		WorkGroupRepositoryServer.connect("http://localhost:9080/view").setAssetPermissions("A-1", "1.0", new String[] {"retrieve"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		((WorkgroupRepositoryAssetImpl) shared.getAsset()).refresh();
		assertThrows(RASRepositoryPermissionException.class, () -> RepositoryOperations.getDocumentationURL(shared));

		// A search over every repository: the Workgroup repository answers with no results
		IRASRepositoryQuery query = SearchCorePlugin.getDefault().getRepositoryQueryFactory().createKeyWordQuery("A-1"); //$NON-NLS-1$
		// The same keyword query goes to each client on its own; each answers with its own result
		// count.
		assertEquals(1, local.search(query, null).length);
		assertEquals(0, workgroup.search(query, null).length);

		local.close();
		// Once closed, the provider reports the repository as having no children, and getChildren
		// gives an empty array rather than failing.
		assertFalse(contents.hasChildren(local));
		assertEquals(0, contents.getChildren(local).length);
		// Deleted so that later tests on the shared service do not list them.
		RepositoryOperations.delete(local);
		RepositoryOperations.delete(workgroup);
	}

	@Test
	void renamedAndDeletedRepositoriesAreSoInTheNextSession()
		throws Exception
	{
		IRASRepositoryClient client = local("Team"); //$NON-NLS-1$
		RepositoryOperations.rename(client, "Team assets"); //$NON-NLS-1$
		// The rename must be persisted, not just held by the running service.
		assertEquals("Team assets", nextSession(client.getId()).getName()); //$NON-NLS-1$

		RepositoryOperations.delete(client);
		// Deleting removes the repository from the view's elements and from the saved instances.
		assertFalse(Arrays.asList(contents.getElements(service())).contains(client));
		assertNull(nextSession(client.getId()));
		// The asset directory stays on disk after the repository is deleted.
		assertTrue(Files.isDirectory(folder.resolve("Team"))); //$NON-NLS-1$
	}

	@Test
	void listenersThatLeaveAndComeBackWhenToldAreEachToldOnce()
		throws Exception
	{
		IRASRepositoryClient client = local("Team"); //$NON-NLS-1$
		List<String> told = new ArrayList<>();
		// Three listeners that each remove and re-add themselves while being notified.
		for (int i = 0; i < 3; i++)
			client.addRepositoryClientListener(new IRASRepositoryClientListener()
			{
				public void renamed(IRASRepositoryClient theClient)
				{
					told("renamed"); //$NON-NLS-1$
				}

				public void opened(IRASRepositoryClient theClient)
				{
					told("opened"); //$NON-NLS-1$
				}

				public void closed(IRASRepositoryClient theClient)
				{
					told("closed"); //$NON-NLS-1$
				}

				// Re-registering during a notification must not make the client tell the same
				// listener again within that round.
				void told(String theEvent)
				{
					told.add(theEvent);
					client.removeRepositoryClientListener(this);
					client.addRepositoryClientListener(this);
				}
			});
		// The timeout stops the test if notifying re-added listeners never ends.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
			client.setName("Team assets"); //$NON-NLS-1$
			client.close();
			client.open();
		});
		// Each of the three events reaches each listener exactly once, in the order the calls were
		// made: 3 renamed, then 3 closed, then 3 opened.
		assertEquals(List.of("renamed", "renamed", "renamed", "closed", "closed", "closed", "opened", "opened", "opened"), told); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
		RepositoryOperations.delete(client);
	}
}
