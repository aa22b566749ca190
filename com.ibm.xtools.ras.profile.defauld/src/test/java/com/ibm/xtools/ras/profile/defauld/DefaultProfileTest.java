/*
 * Runs the default profile through the profile service, after TestPlatform has built the extension
 * registry and started the plug-ins. Each test writes its manifest to asset.rmd in its own
 * temporary folder and reaches the service through service(). The tests cover five cases: a
 * manifest read, changed, saved and read again; a new asset initialized with the profile's
 * defaults; the plugin.xml registration of the model's namespace; an unknown profile id; and two
 * manifests the service refuses.
 */
package com.ibm.xtools.ras.profile.defauld;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.navigation.internal.DOMAssetNavigator;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The default profile as the profile service runs it: manifests read, changed, written and read
 * again, and new assets initialized.
 */
public class DefaultProfileTest
{
	static final String MANIFEST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
		+ "<defaultprofile:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"" //$NON-NLS-1$
		+ " xmlns:defaultprofile=\"http:///defaultprofile.ecore\" name=\"Banking\" id=\"A-1\" version=\"1.0\">\n" //$NON-NLS-1$
		+ "  <profile name=\"Default Profile\" idHistory=\"" + DefaultProfilePlugin.PROFILE_ID //$NON-NLS-1$
		+ "\" versionMajor=\"2\" versionMinor=\"11\"/>\n" //$NON-NLS-1$
		+ "  <classification><descriptorGroup name=\"General\"><descriptor name=\"Author\" value=\"Jo\"/></descriptorGroup></classification>\n" //$NON-NLS-1$
		+ "  <solution>\n" //$NON-NLS-1$
		+ "    <artifact name=\"models\" reference=\"models\"><artifact name=\"bank.emx\" reference=\"models/bank.emx\"/></artifact>\n" //$NON-NLS-1$
		+ "    <artifact name=\"core\" reference=\"core/core.rmd\"/>\n" //$NON-NLS-1$
		+ "  </solution>\n" //$NON-NLS-1$
		+ "  <relatedAsset name=\"Core\" assetId=\"B-2\" relationshipType=\"dependency\" reference=\"//@solution/@artifact.1\"/>\n" //$NON-NLS-1$
		+ "</defaultprofile:Asset>\n"; //$NON-NLS-1$

	/**
	 * An instance field, so JUnit gives each test method a new, empty folder.
	 */
	@TempDir
	Path folder;

	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		// TestPlatform starts the registry and plug-ins only once per JVM, so other test classes
		// that also call it do not start the plug-ins twice.
		TestPlatform.start();
	}

	static IRASProfileService service()
	{
		// The service is looked up on every call and exists only after startPlatform has run.
		return ProfileCorePlugin.getDefault().getRASProfileService();
	}

	private Path write(String text)
		throws IOException
	{
		// The file name never changes, so a second write in the same test overwrites the first;
		// Files.writeString returns the path it wrote.
		return Files.writeString(folder.resolve("asset.rmd"), text, StandardCharsets.UTF_8); //$NON-NLS-1$
	}

	@Test
	void readChangeWriteAndReadAgain()
		throws Exception
	{
		IRASAssetReader reader = service().getAssetReader(write(MANIFEST).toString());
		Asset asset = (Asset) reader.loadAsset();

		assertEquals("Banking", asset.getName()); //$NON-NLS-1$
		assertSame(reader, asset.getAssetReader());
		assertEquals(DefaultProfilePlugin.PROFILE_ID, asset.getAssetFactory().getProfileId());
		Solution solution = asset.getSolution();
		// The related asset's fragment resolves to this same object, not to a copy, which
		// assertSame checks.
		Artifact core = (Artifact) solution.getArtifact().get(1);
		RelatedAsset related = (RelatedAsset) asset.getRelatedAsset().get(0);
		assertSame(core, related.getReference());
		Artifact model = (Artifact) ((Artifact) solution.getArtifact().get(0)).getArtifact().get(0);
		assertEquals("models/bank.emx", model.computePathInSolution("/")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("Jo", ((Descriptor) ((DescriptorGroup) asset.getClassification().getDescriptorGroup().get(0)) //$NON-NLS-1$
			.getDescriptor().get(0)).getValue());
		// Works on the raw DOM manifest rather than the model: the one related asset points at
		// "core", whose reference is core/core.rmd.
		assertArrayEquals(new String[] {"core/core.rmd"}, //$NON-NLS-1$
			DOMAssetNavigator.getResolvedRelatedAssetReferences(reader.getManifest()));

		Artifact added = solution.createArtifact();
		added.setName("readme.txt"); //$NON-NLS-1$
		solution.addArtifact(added);
		// The new artifact is given a name but no reference, and the related asset is pointed at
		// it, so the save must write a new fragment.
		related.setReference(added);
		asset.setVersion("1.1"); //$NON-NLS-1$
		// Saves over asset.rmd, the file the resource was loaded from.
		asset.eResource().save(Collections.singletonMap(XMLResource.OPTION_ENCODING, "UTF-8")); //$NON-NLS-1$

		Asset again = (Asset) service().getAssetReader(asset.eResource().getURI().toFileString()).loadAsset();
		assertEquals("1.1", again.getVersion()); //$NON-NLS-1$
		// Three artifacts: the two top-level ones plus the one added; the nested bank.emx is not
		// counted because getArtifact lists only direct children.
		assertEquals(3, again.getSolution().getArtifact().size());
		// Passes only if the saved reference follows the related asset to the added artifact
		// instead of keeping the old fragment.
		assertEquals("readme.txt", ((RelatedAsset) again.getRelatedAsset().get(0)).getReference().getName()); //$NON-NLS-1$
		assertEquals(11, again.getProfile().getVersionMinor());
	}

	@Test
	void initializeNewAsset()
	{
		Asset asset = (Asset) service().getAssetFactory(DefaultProfilePlugin.PROFILE_ID).create(Asset.class);
		IStatus status = service().initializeAsset(asset);

		// The status text is the failure message, so a failed initialization shows its cause.
		assertTrue(status.isOK(), status.toString());
		assertEquals("New Asset", asset.getName()); //$NON-NLS-1$
		assertEquals("1.0", asset.getVersion()); //$NON-NLS-1$
		assertNotNull(asset.getId());
		assertNotNull(asset.getDate());
		assertNotNull(asset.getSolution());
		DescriptorGroup group = (DescriptorGroup) asset.getClassification().getDescriptorGroup().get(0);
		assertEquals("General", group.getName()); //$NON-NLS-1$
		assertEquals(6, group.getDescriptor().size());
		// Six descriptors in "General"; the last, at index 5, is "Problem Solved".
		assertEquals("Problem Solved", ((Descriptor) group.getDescriptor().get(5)).getName()); //$NON-NLS-1$
		Profile profile = asset.getProfile();
		assertEquals(DefaultProfilePlugin.PROFILE_ID, profile.getIdHistory());
		assertEquals("Default Profile", profile.getName()); //$NON-NLS-1$
		assertEquals(2, profile.getVersionMajor());
		assertEquals(11, profile.getVersionMinor());
		assertTrue(profile.getDescription().getValue().startsWith("The RAS default profile")); //$NON-NLS-1$
	}

	@Test
	void manifestNamespaceIsRegisteredByThePluginXml()
		throws Exception
	{
		IConfigurationElement[] packages = Platform.getExtensionRegistry().getConfigurationElementsFor(
			"org.eclipse.emf.ecore.generated_package"); //$NON-NLS-1$
		// Stays null, and the assertion fails, when no entry names the package's namespace; when
		// several do, the last one wins.
		Object registered = null;
		for (int i = 0; i < packages.length; i++)
			if (DefaultprofilePackage.eNS_URI.equals(packages[i].getAttribute("uri"))) //$NON-NLS-1$
				registered = Class.forName(packages[i].getAttribute("class")).getField("eINSTANCE").get(null); //$NON-NLS-1$ //$NON-NLS-2$
		assertSame(DefaultprofilePackage.eINSTANCE, registered);
	}

	@Test
	void unknownProfileHasNoFactory()
	{
		// The default profile's id with a "::" suffix: the service must return null for it rather
		// than match it by its prefix, while the registered profile keeps the plain id.
		String unknown = DefaultProfilePlugin.PROFILE_ID + "::00000000-0000-0000-0000-000000000000"; //$NON-NLS-1$
		assertNull(service().getProfile(unknown));
		assertNull(service().getAssetFactory(unknown));
		assertEquals(DefaultProfilePlugin.PROFILE_ID, DefaultProfilePlugin.getProfile().getID());
	}

	@Test
	void malformedManifestIsRefused()
		throws Exception
	{
		// Renaming solution to solutions keeps the XML well formed, so opening the reader succeeds
		// and only loading into the model fails.
		IRASAssetReader reader = service().getAssetReader(write(MANIFEST.replace("<solution>", "<solutions>") //$NON-NLS-1$ //$NON-NLS-2$
			.replace("</solution>", "</solutions>")).toString()); //$NON-NLS-1$ //$NON-NLS-2$
		assertThrows(IOException.class, () -> reader.loadAsset());
		// A truncated document is refused when the reader is opened, before any model is loaded.
		assertThrows(IOException.class, () -> service().getAssetReader(write("<defaultprofile:Asset").toString())); //$NON-NLS-1$
	}
}
