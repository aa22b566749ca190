package com.ibm.xtools.ras.repository.search.ui.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryClient;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryService;
import com.ibm.xtools.ras.repository.client.internal.RepositoryClientPlugin;
import com.ibm.xtools.ras.repository.client.local.internal.LocalRepositoryClient;
import com.ibm.xtools.ras.repository.client.local.internal.LocalRepositoryClientInitializeData;
import com.ibm.xtools.ras.repository.search.core.internal.SearchCorePlugin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.graphics.Image;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A RAS asset search of the repositories of the repository service, here local repositories
 * over manifests (.rmd) that the test writes, and the labels of the assets found: asset,
 * repository and ranking, and the image of an asset with related assets. Images need an SWT
 * display: without DISPLAY (run it under Xvfb) the test is skipped.
 */
class RASSearchTest
{
	@TempDir
	Path folder;

	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		SearchUITestPlatform.start();
	}

	@BeforeEach
	void display()
	{
		SearchUITestPlatform.display();
	}

	/** Writes a default-profile manifest; a related asset is named by the path of its manifest. */
	Path manifest(String file, String name, String id, String related)
		throws Exception
	{
		Path path = folder.resolve(file);
		Files.createDirectories(path.getParent());
		return Files.writeString(path, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
			+ "<defaultprofile:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"" //$NON-NLS-1$
			+ " xmlns:defaultprofile=\"http:///defaultprofile.ecore\" name=\"" + name + "\" id=\"" + id + "\" version=\"1.0\">\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			+ "  <profile name=\"Default Profile\" idHistory=\"" + DefaultProfilePlugin.PROFILE_ID //$NON-NLS-1$
			+ "\" versionMajor=\"2\" versionMinor=\"11\"/>\n" //$NON-NLS-1$
			+ "  <solution><artifact name=\"readme.txt\" reference=\"readme.txt\"/>" //$NON-NLS-1$
			+ (related == null ? "" : "<artifact name=\"related\" reference=\"" + related + "\"/>") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			+ "</solution>\n" //$NON-NLS-1$
			+ (related == null ? "" : "  <relatedAsset name=\"Parts\" relationshipType=\"dependency\" reference=\"//@solution/@artifact.1\"/>\n") //$NON-NLS-1$ //$NON-NLS-2$
			+ "</defaultprofile:Asset>\n", StandardCharsets.UTF_8); //$NON-NLS-1$
	}

	@Test
	void assetsFoundAreLabelledWithTheirRepositoryAndRanking()
		throws Exception
	{
		manifest("team/observer.rmd", "Observer", "O-1", "composite.rmd"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		manifest("team/composite.rmd", "Composite", "C-2", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		manifest("closed/proxy.rmd", "Proxy", "P-3", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IRASRepositoryService service = RepositoryClientPlugin.getDefault().getRASRepositoryService();
		IRASRepositoryClient team = service.createRepositoryInstance(LocalRepositoryClient.LOCAL_REPOSITORY_TYPE, "Team", //$NON-NLS-1$
			new LocalRepositoryClientInitializeData(folder.resolve("team").toString())); //$NON-NLS-1$
		IRASRepositoryClient closed = service.createRepositoryInstance(LocalRepositoryClient.LOCAL_REPOSITORY_TYPE, "Closed", //$NON-NLS-1$
			new LocalRepositoryClientInitializeData(folder.resolve("closed").toString())); //$NON-NLS-1$
		closed.close();

		RASSearchQuery search = new RASSearchQuery("Named", //$NON-NLS-1$
			SearchCorePlugin.getDefault().getRepositoryQueryFactory().createAttributeQuery("Asset", "name", "*")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertTrue(search.run(new NullProgressMonitor()).isOK());

		RASSearchResult result = (RASSearchResult) search.getSearchResult();
		RASSearchLabelProvider labels = new RASSearchLabelProvider();
		Map<String, Image> found = new HashMap<String, Image>();
		Object[] elements = result.getElements();
		for (int i = 0; i < elements.length; i++)
			found.put(labels.getText(elements[i]), labels.getImage(elements[i]));
		assertEquals(2, found.size(), found.keySet().toString());
		assertSame(SearchUIImages.Related_Asset_Image, found.get("Observer - Team (100%)")); //$NON-NLS-1$
		assertSame(SearchUIImages.Asset_Image, found.get("Composite - Team (100%)")); //$NON-NLS-1$
		assertEquals(search.getLabel() + ": 2 assets found", result.getLabel()); //$NON-NLS-1$
		labels.setOrder(RASSearchLabelProvider.SORT_REPOSITORY);
		assertTrue(labels.getText(elements[0]).startsWith("Team - "), labels.getText(elements[0])); //$NON-NLS-1$

		team.delete();
		closed.delete();
	}
}
