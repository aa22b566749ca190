package com.ibm.xtools.ras.repository.datastore.plugin.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plug-in data store as a repository client makes it: over the assets that a plug-in
 * contributes in its plugin.xml, on an extension point that the client's asset provider names,
 * each contribution naming the manifest (.rmd) of an asset in the plug-in's files.
 */
public class PluginDataStoreTest
{
	static final String PATTERN_PROFILE_ID = "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::7626189B-28C3-42e4-AF3C-5A658D5631D5"; //$NON-NLS-1$

	@TempDir
	Path folder;

	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		PluginTestPlatform.start();
	}

	/**
	 * A pattern-profile manifest; with a group path its classification places the asset in
	 * folders, with a related asset its one artifact refers to that manifest.
	 */
	static String manifest(String name, String id, String groupPath, String related)
	{
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
			+ "<defaultprofile:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" //$NON-NLS-1$
			+ " xmlns:defaultprofile=\"http:///defaultprofile.ecore\" xmlns:defaultpatternprofile=\"http:///defaultpatternprofile.ecore\"" //$NON-NLS-1$
			+ " name=\"" + name + "\" id=\"" + id + "\" version=\"1.0\">\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			+ "  <profile name=\"Default Pattern Profile\" idHistory=\"" + PATTERN_PROFILE_ID + "\" versionMajor=\"1\" versionMinor=\"0\"/>\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ (groupPath == null ? "" : "  <classification xsi:type=\"defaultpatternprofile:Classification\"><specification><groupPath name=\"" //$NON-NLS-1$ //$NON-NLS-2$
				+ groupPath + "\"/></specification></classification>\n") //$NON-NLS-1$
			+ "  <solution>" + (related == null ? "" : "<artifact name=\"related\" reference=\"" + related + "\"/>") + "</solution>\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			+ (related == null ? "" : "  <relatedAsset name=\"Related\" relationshipType=\"dependency\" reference=\"//@solution/@artifact.0\"/>\n") //$NON-NLS-1$ //$NON-NLS-2$
			+ "</defaultprofile:Asset>\n"; //$NON-NLS-1$
	}

	/**
	 * Makes and installs a plug-in of the given name with the given files, and adds its plugin.xml
	 * to the registry: an extension point "assets" and the given contributions to it.
	 * @param files path and text, in turns
	 */
	static void plugin(Path folder, String name, String contributions, String... files)
		throws Exception
	{
		Path plugin = folder.resolve(name);
		Files.createDirectories(plugin.resolve("META-INF")); //$NON-NLS-1$
		Files.writeString(plugin.resolve("META-INF/MANIFEST.MF"), "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: " //$NON-NLS-1$ //$NON-NLS-2$
			+ name + "\nBundle-Version: 1.0.0\n", StandardCharsets.UTF_8); //$NON-NLS-1$
		for (int i = 0; i < files.length; i += 2)
		{
			Path file = plugin.resolve(files[i]);
			Files.createDirectories(file.getParent());
			Files.writeString(file, files[i + 1], StandardCharsets.UTF_8);
		}
		PluginTestPlatform.install(plugin);
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?eclipse version=\"3.0\"?>\n<plugin>\n" //$NON-NLS-1$
			+ "   <extension-point id=\"assets\" name=\"Assets\"/>\n" //$NON-NLS-1$
			+ "   <extension point=\"" + name + ".assets\">\n" + contributions + "   </extension>\n</plugin>\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Platform.getExtensionRegistry().addContribution(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)),
			ContributorFactorySimple.createContributor(name), false, name, null, null);
	}

	/**
	 * An asset provider of the "asset" elements contributed to the plug-in's extension point.
	 */
	static IPluginAssetProvider provider(String name)
	{
		return new IPluginAssetProvider()
		{
			public boolean isAssetProvider(IConfigurationElement element)
			{
				return "asset".equals(element.getName()); //$NON-NLS-1$
			}

			public IExtensionPoint[] getExtentionPoints()
			{
				return new IExtensionPoint[] {Platform.getExtensionRegistry().getExtensionPoint(name + ".assets")}; //$NON-NLS-1$
			}
		};
	}

	/**
	 * A store that saves in the given file, as it does in the data store core's state location in
	 * Eclipse, which the runtime gives only with its common bundle started.
	 */
	IRASRepositoryDataStore savedIn(File file, String name)
	{
		PluginDataStoreImpl store = new PluginDataStoreImpl(this, (permission, target) -> true, provider(name))
		{
			protected File getDataStoreFile()
			{
				return file;
			}
		};
		store.initialize("saved", null); //$NON-NLS-1$
		return store;
	}

	static TreeSet<String> names(IRASRepositoryResourceView[] views)
	{
		TreeSet<String> names = new TreeSet<String>();
		for (int i = 0; i < views.length; i++)
			names.add(views[i].getName());
		return names;
	}

	static IRASRepositoryFolderView child(IRASRepositoryFolderView folder, String name)
	{
		IRASRepositoryResourceView[] children = folder.getChildren();
		for (int i = 0; i < children.length; i++)
			if (name.equals(children[i].getName()))
				return (IRASRepositoryFolderView) children[i];
		return null;
	}

	@Test
	void contributedAssetsAreFoundInTheirGroupFoldersAndGoWithTheirContributions()
		throws Exception
	{
		plugin(folder, "assets.scan", //$NON-NLS-1$
			"      <asset manifest=\"assets/observer.rmd\"/>\n" //$NON-NLS-1$
				+ "      <group><asset manifest=\"assets/low.rmd\" priority=\"Low\"/></group>\n" //$NON-NLS-1$
				+ "      <asset manifest=\"assets/high.rmd\" priority=\"High\"/>\n" //$NON-NLS-1$
				+ "      <asset/>\n" //$NON-NLS-1$
				+ "      <asset manifest=\"assets/missing.rmd\"/>\n", //$NON-NLS-1$
			"assets/observer.rmd", manifest("Observer", "O-1", "Behavioral/ Observer;Favourites", "child/child.rmd"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			"assets/child/child.rmd", manifest("Child", "C-1", null, null), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"assets/low.rmd", manifest("Low", "D-1", null, null), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"assets/high.rmd", manifest("High", "D-1", null, null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IRASRepositoryDataStore store = PluginDSPlugin.getDefault().createPluginDataStore(this, (permission, target) -> true, "scan", provider("assets.scan")); //$NON-NLS-1$ //$NON-NLS-2$

		IStatus status = store.refresh(false, null);

		// the contribution without a manifest is a warning, the one whose manifest is not there an error
		assertEquals(2, status.getChildren().length, status.toString());
		assertEquals(List.of(Integer.valueOf(IStatus.WARNING), Integer.valueOf(IStatus.ERROR)),
			List.of(Integer.valueOf(status.getChildren()[0].getSeverity()), Integer.valueOf(status.getChildren()[1].getSeverity())));
		assertEquals(3, store.getNumberOfAssets());
		assertEquals("High", store.getRepositoryAsset("D-1", "1.0").getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IRASRepositoryAsset observer = store.getRepositoryAsset("O-1", "1.0"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(Arrays.asList(store.getRepositoryAsset("C-1", "1.0")), Arrays.asList(observer.getRelatedAssets())); //$NON-NLS-1$ //$NON-NLS-2$
		IRASRepositoryFolderView root = store.getRootRepositoryFolder();
		assertEquals(new TreeSet<String>(List.of("Behavioral", "Favourites", "Child", "High")), names(root.getChildren())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertEquals(new TreeSet<String>(List.of("Observer")), names(child(child(root, "Behavioral"), "Observer").getChildren())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals(new TreeSet<String>(List.of("Observer")), names(child(root, "Favourites").getChildren())); //$NON-NLS-1$ //$NON-NLS-2$

		// the plug-in's contributions go, and their assets with them
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		registry.removeExtension(registry.getExtensionPoint("assets.scan.assets").getExtensions()[0], null); //$NON-NLS-1$
		// the registry tells the store on its own thread
		for (int i = 0; i < 200 && store.getNumberOfAssets() > 0; i++)
			Thread.sleep(50);
		assertEquals(0, store.getNumberOfAssets());

		assertThrows(NullPointerException.class, () -> PluginDSPlugin.getDefault().createPluginDataStore(this, null, "none", null)); //$NON-NLS-1$
	}

	@Test
	void savedAssetsAreBoundToTheirContributionsAgainAndKeepTheirPlaces()
		throws Exception
	{
		plugin(folder, "assets.saved", "      <asset manifest=\"assets/a.rmd\"/>\n", //$NON-NLS-1$ //$NON-NLS-2$
			"assets/a.rmd", manifest("A", "A-1", "Saved", null)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		File saved = folder.resolve("saved.xmi").toFile(); //$NON-NLS-1$
		IRASRepositoryDataStore store = savedIn(saved, "assets.saved"); //$NON-NLS-1$
		store.refresh(false, null);
		IRASRepositoryResourceView view = child(store.getRootRepositoryFolder(), "Saved").getChildren()[0]; //$NON-NLS-1$
		store.save();

		IRASRepositoryDataStore next = savedIn(saved, "assets.saved"); //$NON-NLS-1$
		IStatus status = next.refresh(false, null);

		assertEquals(IStatus.OK, status.getSeverity(), status.toString());
		assertEquals(1, next.getNumberOfAssets());
		assertEquals(1, next.getRootRepositoryFolder().getChildren().length);
		IRASRepositoryResourceView again = next.getRepositoryResourceById(view.getId());
		assertEquals("Saved", again.getParent().getName()); //$NON-NLS-1$
		assertEquals(List.of(again), Arrays.asList(child(next.getRootRepositoryFolder(), "Saved").getChildren())); //$NON-NLS-1$
	}
}
