/*
 * Drives WorkgroupRepositoryClient end to end: each test creates an instance through the
 * repository service on its own server URL, publishes assets straight to that server, then works
 * through the client's views and assets. A content listener records every event the client fires
 * as text, so the tests can check both the server's state and the events. Server calls made beside
 * the client, such as changing permissions or deleting an asset, show what the client picks up
 * only after a refresh.
 */
package com.ibm.xtools.ras.repository.client.workgroup.internal;

import static com.ibm.xtools.ras.repository.client.workgroup.internal.WorkgroupTestPlatform.archive;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.repository.client.internal.RepositoryClientPlugin;
import com.ibm.xtools.ras.repository.client.utils.internal.RepositoryUtils;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.Status;
import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.WorkGroupRepositoryServer;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.IRASFeedback;
import com.ibm.xtools.ras.repository.core.internal.IRASProperty;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryContentListener;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryRootFolderView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IStatus;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Workgroup repository client as the repository service creates it, over the server
 * stand-in holding the assets each test publishes there: folders and asset views, assets read
 * through their reader, metrics and feedback, renaming, moving, copying and deleting with the
 * events they fire, and the server's permissions.
 */
public class WorkgroupRepositoryClientTest
{
	/** An artifact of several parts, larger than a pipe's buffer */
	static final String README = new Random(1).ints(9000, 'a', 'z' + 1)
		.collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();

	/**
	 * A fresh folder per test, holding the asset files the publish tests write and hand to the
	 * client by path.
	 */
	@TempDir
	Path folder;

	/**
	 * A direct connection to the same server the client uses, set by create, so a test can publish
	 * or change things behind the client's back.
	 */
	WorkGroupRepositoryServer server;

	String url;

	/**
	 * Each entry is "name attribute" for a view event or "assetId attribute" for an asset event; a
	 * view with an empty name gives an entry such as " 600".
	 */
	List<String> events = new ArrayList<>();

	/**
	 * Runs once for the class, because create goes through the repository service, which needs the
	 * platform started.
	 */
	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		WorkgroupTestPlatform.start();
	}

	/**
	 * Each test passes its own name, so its URL, and so its server content, differs from the other
	 * tests' and asset counts start from zero.
	 */
	WorkgroupRepositoryClient create(String name)
		throws Exception
	{
		url = "http://localhost:9080/" + name; //$NON-NLS-1$
		server = WorkGroupRepositoryServer.connect(url);
		// The URL goes in as the instance's data, which doInitialize reads when no URL is yet
		// saved under the instance's id.
		WorkgroupRepositoryClient client = (WorkgroupRepositoryClient) RepositoryClientPlugin.getDefault().getRASRepositoryService()
			.createRepositoryInstance(WorkgroupRepositoryClient.WORKGROUP_REPOSITORY_TYPE, name, url);
		client.addRepositoryContentListener(new IRASRepositoryContentListener()
		{
			public void resourceViewChanged(IRASRepositoryResourceView view, int attribute)
			{
				events.add(view.getName() + ' ' + attribute);
			}

			public void assetChanged(IRASRepositoryAsset asset, int attribute)
			{
				events.add(asset.getAssetId() + ' ' + attribute);
			}
		});
		return client;
	}

	/**
	 * Publishes through the server connection, not the client, and fails the test unless the
	 * server reports OK; the related ids are written into the archive as related assets.
	 */
	void publish(String id, String... related)
		throws Exception
	{
		assertEquals(Status.OK, server.publish(id + ".ras", archive(id, "1.0", README, related)).getSeverity()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the first child with the given name, or null if there is none; the unchecked cast
	 * lets the caller pick the view type it expects.
	 */
	@SuppressWarnings("unchecked")
	static <T> T child(IRASRepositoryFolderView folder, String name)
	{
		for (IRASRepositoryResourceView view : folder.getChildren())
			if (name.equals(view.getName()))
				return (T) view;
		return null;
	}

	@Test
	void foldersAndAssetViewsOfTheServer()
		throws Exception
	{
		WorkgroupRepositoryClient client = create("Listing"); //$NON-NLS-1$
		publish("A-1", "B-1"); //$NON-NLS-1$ //$NON-NLS-2$
		publish("B-1"); //$NON-NLS-1$

		IRASRepositoryRootFolderView root = client.getRepositoryRootFolder();
		// The two published assets each get one asset view in the root.
		assertEquals(2, root.getChildren().length);
		IRASRepositoryAssetView view = child(root, "Asset A-1"); //$NON-NLS-1$
		WorkgroupRepositoryAssetImpl asset = (WorkgroupRepositoryAssetImpl) view.getAsset();
		assertEquals("1.0", asset.getAssetVersion()); //$NON-NLS-1$
		assertEquals(DefaultProfilePlugin.PROFILE_ID, asset.getProfileId());
		assertSame(view, asset.getViews()[0]);
		// A-1 names B-1 as related, and the related asset is the same object as the one behind
		// B-1's view, so the wrappers are shared rather than made anew.
		assertSame(((IRASRepositoryAssetView) child(root, "Asset B-1")).getAsset(), asset.getRelatedAssets()[0]); //$NON-NLS-1$
		assertSame(client, view.getRepository());

		IRASRepositoryFolderView models = root.createFolder("Models"); //$NON-NLS-1$
		assertSame(root, models.getParent());
		assertSame(models, child(root, "Models")); //$NON-NLS-1$
		// A folder's first property is its path from the root.
		assertEquals("/Models", ((WorkgroupRepositoryResourceViewImpl) models).getProperties()[0].getValue()); //$NON-NLS-1$
		// A second view of the same asset lands in the new folder, and the asset then lists two
		// views.
		IRASRepositoryAssetView second = asset.createView(models);
		assertSame(asset, second.getAsset());
		assertEquals(2, asset.getViews().length);
		assertEquals("Models" + File.separator + "Asset A-1", RepositoryUtils.constructLogicalPath(second)); //$NON-NLS-1$ //$NON-NLS-2$

		assertEquals(url, client.getProperties()[1].getValue());
		// The repository's first metric reads "2" after the two publishes.
		assertEquals("2", client.getMetrics(null)[0].getValue()); //$NON-NLS-1$
	}

	@Test
	void anAssetIsReadThroughTheServer()
		throws Exception
	{
		WorkgroupRepositoryClient client = create("Reading"); //$NON-NLS-1$
		publish("A-1"); //$NON-NLS-1$
		WorkgroupRepositoryAssetImpl asset = (WorkgroupRepositoryAssetImpl) ((IRASRepositoryAssetView) client.getRepositoryRootFolder()
			.getChildren()[0]).getAsset();

		IRASAssetReader reader = asset.getAssetReader();
		assertEquals("A-1", reader.getManifest().getDocumentElement().getAttribute("id")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("Asset A-1", ((Asset) reader.loadAsset()).getName()); //$NON-NLS-1$
		// The artifact is 9000 characters, larger than a pipe's buffer, so a stream that stalls
		// fails the test after 20 seconds rather than hanging it.
		String readme = assertTimeoutPreemptively(Duration.ofSeconds(20),
			() -> new String(((WorkgroupRepositoryAssetReader) reader).getResourceStream("readme.txt").readAllBytes(), StandardCharsets.UTF_8)); //$NON-NLS-1$
		assertEquals(README, readme);
		// An unknown reference yields null rather than an exception.
		assertNull(((WorkgroupRepositoryAssetReader) reader).getResourceStream("missing.txt")); //$NON-NLS-1$
		// The local file is the asset's archive, readable as a zip holding the same artifact.
		try (ZipFile zip = new ZipFile(asset.getLocalFile()))
		{
			assertEquals(README, new String(zip.getInputStream(zip.getEntry("readme.txt")).readAllBytes(), StandardCharsets.UTF_8)); //$NON-NLS-1$
		}
	}

	@Test
	void metricsAndFeedbackOfAnAsset()
		throws Exception
	{
		WorkgroupRepositoryClient client = create("Feedback"); //$NON-NLS-1$
		publish("A-1"); //$NON-NLS-1$
		WorkgroupRepositoryAssetImpl asset = (WorkgroupRepositoryAssetImpl) ((IRASRepositoryAssetView) client.getRepositoryRootFolder()
			.getChildren()[0]).getAsset();
		// Clearing here leaves only the events of the calls below.
		events.clear();

		asset.submitMetric("downloads", "Downloads", Integer.valueOf(3)); //$NON-NLS-1$ //$NON-NLS-2$
		IRASProperty metric = asset.getMetrics(null)[0];
		assertEquals("downloads", metric.getId()); //$NON-NLS-1$
		assertEquals("3", metric.getValue()); //$NON-NLS-1$
		IRASFeedback useful = asset.submitFeedback("Useful", 5); //$NON-NLS-1$
		asset.submitFeedback("Too long", 2); //$NON-NLS-1$
		assertEquals(2, asset.getFeedback().length);
		assertTrue(asset.deleteFeedback(useful.getId()).isOK());
		IRASFeedback[] feedback = asset.getFeedback();
		assertEquals("Too long", feedback[0].getText()); //$NON-NLS-1$
		assertEquals(2, feedback[0].getRating());
		// Deleting the same feedback a second time reports NOT_FOUND.
		assertEquals(Status.NOT_FOUND, asset.deleteFeedback(useful.getId()).getCode());
		// The exact list checks the order and the count: one 101 event, then four 103 events.
		assertEquals(Arrays.asList("A-1 101", "A-1 103", "A-1 103", "A-1 103", "A-1 103"), events); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	@Test
	void renameMoveCopyAndDeleteFireEvents()
		throws Exception
	{
		WorkgroupRepositoryClient client = create("Organizing"); //$NON-NLS-1$
		publish("A-1"); //$NON-NLS-1$
		publish("B-1"); //$NON-NLS-1$
		IRASRepositoryRootFolderView root = client.getRepositoryRootFolder();
		IRASRepositoryFolderView models = root.createFolder("Models"); //$NON-NLS-1$
		WorkgroupRepositoryAssetViewImpl view = child(root, "Asset A-1"); //$NON-NLS-1$
		WorkgroupRepositoryAssetImpl asset = (WorkgroupRepositoryAssetImpl) view.getAsset();
		events.clear();

		// The rename reaches the server, checked by reading the view there directly.
		view.setName("First"); //$NON-NLS-1$
		assertEquals("First", server.getResourceView(view.getId()).getName()); //$NON-NLS-1$
		asset.setName("Asset one"); //$NON-NLS-1$
		assertEquals("Asset one", server.getRepositoryAsset("A-1", "1.0").getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// The view's event carries its new name, and the asset's event carries the asset id.
		assertEquals(Arrays.asList("First 702", "A-1 107"), events); //$NON-NLS-1$ //$NON-NLS-2$

		events.clear();
		assertTrue(client.move(view, models));
		assertSame(models, view.getParent());
		assertSame(view, models.getChildren()[0]);
		assertNull(child(root, "First")); //$NON-NLS-1$
		// containsAll is used because the order of these events is not fixed.
		assertTrue(events.containsAll(Arrays.asList("First 700", "Models 600", " 600")), events.toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IRASRepositoryAssetView copy = (IRASRepositoryAssetView) client.copy(view, root);
		assertSame(view.getAsset(), copy.getAsset());
		assertSame(copy, child(root, "First")); //$NON-NLS-1$

		IRASRepositoryFolderView archive = root.createFolder("Archive"); //$NON-NLS-1$
		assertTrue(client.move(models, archive));
		assertSame(models, archive.getChildren()[0]);
		assertNull(child(root, "Models")); //$NON-NLS-1$
		// Archive now holds Models, so moving Archive into Models would put a folder inside its
		// own descendant; the move is refused.
		assertFalse(client.move(archive, models));
		IRASRepositoryFolderView copied = (IRASRepositoryFolderView) client.copy(models, root);
		// Copying a folder copies its content too: the copy holds the view named First.
		assertEquals("First", copied.getChildren()[0].getName()); //$NON-NLS-1$

		events.clear();
		assertTrue(((WorkgroupRepositoryResourceViewImpl) copy).delete().isOK());
		assertNull(server.getResourceView(copy.getId()));
		assertNull(child(root, "First")); //$NON-NLS-1$
		assertTrue(events.contains(" 600"), events.toString()); //$NON-NLS-1$
		IRASRepositoryAssetView b = child(root, "Asset B-1"); //$NON-NLS-1$
		// Deleting the asset also removes its view from the root.
		assertTrue(((WorkgroupRepositoryAssetImpl) b.getAsset()).delete().isOK());
		assertNull(server.getRepositoryAsset("B-1", "1.0")); //$NON-NLS-1$ //$NON-NLS-2$
		assertNull(child(root, "Asset B-1")); //$NON-NLS-1$
	}

	@Test
	void theServersPermissionsAreKept()
		throws Exception
	{
		WorkgroupRepositoryClient client = create("Refusing"); //$NON-NLS-1$
		publish("A-1"); //$NON-NLS-1$
		IRASRepositoryRootFolderView root = client.getRepositoryRootFolder();
		WorkgroupRepositoryAssetViewImpl view = child(root, "Asset A-1"); //$NON-NLS-1$
		WorkgroupRepositoryAssetImpl asset = (WorkgroupRepositoryAssetImpl) view.getAsset();
		IRASRepositoryFolderView models = root.createFolder("Models"); //$NON-NLS-1$

		// With only "copy" granted, rename and move throw while delete returns an ERROR status;
		// the view keeps its name and place.
		server.setResourceViewPermissions(view.getId(), new String[] {"copy"}); //$NON-NLS-1$
		// The client reads the new permissions only on refresh.
		view.refresh();
		assertThrows(RASRepositoryPermissionException.class, () -> view.setName("Other")); //$NON-NLS-1$
		assertEquals("Asset A-1", view.getName()); //$NON-NLS-1$
		assertThrows(RASRepositoryPermissionException.class, () -> client.move(view, models));
		assertEquals(IStatus.ERROR, view.delete().getSeverity());
		assertSame(view, child(root, "Asset A-1")); //$NON-NLS-1$
		// With no permissions, the folder refuses both a new subfolder and a copy into it.
		server.setResourceViewPermissions(models.getId(), new String[0]);
		((WorkgroupRepositoryFolderViewImpl) models).refresh();
		assertThrows(RASRepositoryPermissionException.class, () -> models.createFolder("Banking")); //$NON-NLS-1$
		assertThrows(RASRepositoryPermissionException.class, () -> client.copy(view, models));

		// With only "viewFeedback", the other asset operations are refused, and the reader fails
		// with an IOException rather than a permission exception.
		server.setAssetPermissions("A-1", "1.0", new String[] {"viewFeedback"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		asset.refresh();
		assertThrows(RASRepositoryPermissionException.class, () -> asset.getMetrics(null));
		assertThrows(RASRepositoryPermissionException.class, () -> asset.submitFeedback("Good", 4)); //$NON-NLS-1$
		assertThrows(RASRepositoryPermissionException.class, () -> asset.setName("Other")); //$NON-NLS-1$
		assertThrows(IOException.class, asset::getAssetReader);
		assertEquals(0, asset.getFeedback().length);

		// The server now grants only "viewMetrics"; after the refresh the client keeps its own
		// instance permissions such as rename but loses publish.
		server.setRepositoryPermissions(new String[] {"viewMetrics"}); //$NON-NLS-1$
		client.refresh(false, null);
		assertFalse(client.hasPermission("publish")); //$NON-NLS-1$
		assertTrue(client.hasPermission("rename")); //$NON-NLS-1$
		Path file = Files.write(folder.resolve("b.ras"), archive("B-1", "1.0", README)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertThrows(RASRepositoryPermissionException.class, () -> client.publish(file.toString(), null));
	}

	@Test
	void publishingAndTheServersChangesAndTheSavedURL()
		throws Exception
	{
		WorkgroupRepositoryClient client = create("Publishing"); //$NON-NLS-1$
		Path file = Files.write(folder.resolve("a.ras"), archive("A-1", "1.0", README)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Publishing the same archive again gives DUPLICATE_ASSET, and a manifest with no id gives
		// INVALID_ASSET.
		assertTrue(client.publish(file.toString(), null).isOK());
		assertEquals(Status.DUPLICATE_ASSET, client.publish(file.toString(), null).getCode());
		assertEquals(Status.INVALID_ASSET, client.publish(Files.writeString(folder.resolve("b.rmd"), "<asset/>").toString(), null).getCode()); //$NON-NLS-1$ //$NON-NLS-2$
		// A missing file cannot be read, so publish returns an ERROR status instead of throwing.
		assertEquals(IStatus.ERROR, client.publish(folder.resolve("none.ras").toString(), null).getSeverity()); //$NON-NLS-1$

		// what others change on the server shows after a refresh
		IRASRepositoryRootFolderView root = client.getRepositoryRootFolder();
		IRASRepositoryAssetView view = (IRASRepositoryAssetView) root.getChildren()[0];
		IRASRepositoryAsset asset = view.getAsset();
		// The asset is deleted on the server alone; the forced refresh below drops its view, and
		// the old asset and view objects then return null.
		server.deleteAsset("A-1", "1.0"); //$NON-NLS-1$ //$NON-NLS-2$
		events.clear();
		client.refresh(true, null);
		assertEquals(0, root.getChildren().length);
		assertTrue(events.contains(" 600"), events.toString()); //$NON-NLS-1$
		assertNull(asset.getName());
		assertNull(view.getAsset());

		// Once closed, the client shows an empty root, and publish fails on its open check.
		client.close();
		assertEquals(0, client.getRepositoryRootFolder().getChildren().length);
		assertEquals(IStatus.ERROR, client.publish(file.toString(), null).getSeverity());

		// A new instance given the same id and no data takes the URL that save stored under that
		// id.
		WorkgroupRepositoryClient again = new WorkgroupRepositoryClient();
		again.initialize(client.getId(), null);
		assertEquals(url, again.getURL());
		assertFalse(again.isOpen());
		// An id with no saved URL and no String data makes doInitialize throw
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> new WorkgroupRepositoryClient().initialize("new", null)); //$NON-NLS-1$
	}
}
