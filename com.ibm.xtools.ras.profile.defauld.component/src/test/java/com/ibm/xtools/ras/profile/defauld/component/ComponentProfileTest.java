/*
 * Tests drive the component profile through the shared profile service: each test builds or writes
 * a manifest, loads it with the service's asset reader and checks the resulting model objects. The
 * @BeforeAll start-up has to run before any call to service(), which asks the core plugin for the
 * service. read puts the text into asset.rmd under the temp folder. The round-trip test then saves
 * to that same file and reads it back. The upgrade test checks that manifests stamped 1.11, in two
 * different formats, load as 1.12.
 */
package com.ibm.xtools.ras.profile.defauld.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Design;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Diagram;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.InterfaceSpec;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Model;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Operation;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.UseCase;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile;
import com.ibm.xtools.tests.PluginStarter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The component profile as the profile service runs it: manifests read through the reader of
 * manifest files, changed, written and read again; new assets initialized; older manifests raised.
 */
public class ComponentProfileTest
{
	/**
	 * The profile's id history as written in the manifests, and the key under which the service
	 * hands out the component asset factory; it is checked against the factory's getProfileId and
	 * the plugin's profile ID.
	 */
	static final String PROFILE_ID = "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::1025A790-78D4-4f57-94CE-E65B23275FCD"; //$NON-NLS-1$

	static final String MANIFEST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
		+ "<defaultprofile:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" //$NON-NLS-1$
		+ " xmlns:defaultprofile=\"http:///defaultprofile.ecore\" xmlns:defaultcomponentprofile=\"http:///defaultcomponentprofile.ecore\"" //$NON-NLS-1$
		+ " name=\"Ledger\" id=\"C-1\" version=\"1.0\">\n" //$NON-NLS-1$
		+ "  <profile name=\"Default Component Profile\" idHistory=\"" + PROFILE_ID + "\" versionMajor=\"1\" versionMinor=\"12\"/>\n" //$NON-NLS-1$ //$NON-NLS-2$
		+ "  <solution xsi:type=\"defaultcomponentprofile:Solution\">\n" //$NON-NLS-1$
		+ "    <artifact name=\"readme.txt\" reference=\"readme.txt\"/>\n" //$NON-NLS-1$
		+ "    <implementation><artifact name=\"ledger.jar\" reference=\"lib/ledger.jar\"/></implementation>\n" //$NON-NLS-1$
		+ "    <design>\n" //$NON-NLS-1$
		+ "      <diagram name=\"overview\" reference=\"models/ledger.emx\" model=\"//@solution/@design/@model.0\"/>\n" //$NON-NLS-1$
		+ "      <model name=\"ledger.emx\" reference=\"models/ledger.emx\" diagram=\"//@solution/@design/@diagram.0\"/>\n" //$NON-NLS-1$
		+ "      <interfaceSpec name=\"ILedger\"><operation name=\"post\" initiatesTransaction=\"true\">" //$NON-NLS-1$
		+ "<parameter name=\"entry\" type=\"Entry\" direction=\"in\"/><condition type=\"pre\"><description value=\"The entry balances.\"/></condition>" //$NON-NLS-1$
		+ "</operation></interfaceSpec>\n" //$NON-NLS-1$
		+ "    </design>\n" //$NON-NLS-1$
		+ "    <requirements><useCase name=\"Post an entry\" reference=\"req/post.txt\"/></requirements>\n" //$NON-NLS-1$
		+ "  </solution>\n" //$NON-NLS-1$
		+ "</defaultprofile:Asset>\n"; //$NON-NLS-1$

	/**
	 * An instance field, so JUnit gives each test its own empty directory.
	 */
	@TempDir
	Path folder;

	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		TestPlatform.start();
		// Guarding on getDefault() keeps the plugin from being started a second time when an
		// instance is already registered.
		if (ComponentProfilePlugin.getDefault() == null)
			PluginStarter.start(new ComponentProfilePlugin(), "com.ibm.xtools.ras.profile.defauld.component"); //$NON-NLS-1$
	}

	static IRASProfileService service()
	{
		// Looked up on every call, so it only works once startPlatform has started the core
		// plugin.
		return ProfileCorePlugin.getDefault().getRASProfileService();
	}

	private Asset read(String manifest)
		throws IOException
	{
		// The fixed name means a second read in the same test overwrites the first file.
		Path file = Files.writeString(folder.resolve("asset.rmd"), manifest, StandardCharsets.UTF_8); //$NON-NLS-1$
		// The cast assumes the reader's root object is the default-profile Asset.
		return (Asset) service().getAssetReader(file.toString()).loadAsset();
	}

	@Test
	void readChangeWriteAndReadAgain()
		throws Exception
	{
		Asset asset = read(MANIFEST);
		assertEquals(PROFILE_ID, asset.getAssetFactory().getProfileId());
		Solution solution = (Solution) asset.getSolution();
		Design design = solution.getDesign();
		Diagram diagram = (Diagram) design.getDiagram().get(0);
		Model model = (Model) design.getModel().get(0);
		// The diagram's model reference must resolve to the very Model instance in the design, and
		// the model's reverse list must hold just this diagram.
		assertSame(model, diagram.getModel());
		assertEquals(Collections.singletonList(diagram), model.getDiagram());
		Operation operation = (Operation) ((InterfaceSpec) design.getInterfaceSpec().get(0)).getOperation().get(0);
		// initiatesTransaction is a Boolean object, so the XML value "true" is compared with
		// Boolean.TRUE.
		assertEquals(Boolean.TRUE, operation.getInitiatesTransaction());
		assertEquals("in", ((com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Parameter) operation.getParameter().get(0)).getDirection()); //$NON-NLS-1$
		assertEquals("Post an entry", ((UseCase) solution.getRequirements().getUseCase().get(0)).getName()); //$NON-NLS-1$
		// The expected path is the bare name "ledger.emx", not the reference models/ledger.emx.
		assertEquals("ledger.emx", model.computePathInSolution("/")); //$NON-NLS-1$ //$NON-NLS-2$

		// New objects come from the asset's own factory, so they belong to the profile the asset
		// was read with.
		Artifact added = (Artifact) asset.getAssetFactory().create(Artifact.class);
		added.setName("ledger-api.jar"); //$NON-NLS-1$
		solution.getImplementation().getArtifact().add(added);
		operation.setInitiatesTransaction(Boolean.FALSE);
		solution.setTest((com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Test) asset.getAssetFactory()
			.create(com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Test.class));
		// Saves, encoded as UTF-8, to the URI the asset was loaded from, which is asset.rmd in the
		// temp folder.
		asset.eResource().save(Collections.singletonMap(XMLResource.OPTION_ENCODING, "UTF-8")); //$NON-NLS-1$

		// toFileString turns the resource's file URI back into the path the reader takes.
		Asset again = (Asset) service().getAssetReader(asset.eResource().getURI().toFileString()).loadAsset();
		Solution solutionAgain = (Solution) again.getSolution();
		// Two artifacts: ledger.jar from the manifest plus ledger-api.jar added above.
		assertEquals(2, solutionAgain.getImplementation().getArtifact().size());
		assertNotNull(solutionAgain.getTest());
		Design designAgain = solutionAgain.getDesign();
		// The diagram-to-model link must still resolve to one shared instance after the write.
		assertSame(designAgain.getModel().get(0), ((Diagram) designAgain.getDiagram().get(0)).getModel());
		assertEquals(Boolean.FALSE, ((Operation) ((InterfaceSpec) designAgain.getInterfaceSpec().get(0)).getOperation().get(0))
			.getInitiatesTransaction());
	}

	@Test
	void initializeNewAsset()
	{
		// An asset made by the factory registered under PROFILE_ID; initializeAsset then fills in
		// its name, solution parts and profile.
		Asset asset = (Asset) service().getAssetFactory(PROFILE_ID).create(Asset.class);
		IStatus status = service().initializeAsset(asset);

		// Passing the status text as the message shows the failure detail if the status is not OK.
		assertTrue(status.isOK(), status.toString());
		assertEquals("New Asset", asset.getName()); //$NON-NLS-1$
		Solution solution = (Solution) asset.getSolution();
		assertNotNull(solution.getImplementation());
		assertNotNull(solution.getRequirements());
		assertNotNull(solution.getDesign());
		assertNotNull(solution.getTest());
		Profile profile = asset.getProfile();
		assertEquals(PROFILE_ID, profile.getIdHistory());
		assertEquals("Default Component Profile", profile.getName()); //$NON-NLS-1$
		// The new asset is stamped 1.12, the same version the current manifest carries.
		assertEquals(1, profile.getVersionMajor());
		assertEquals(12, profile.getVersionMinor());
		assertEquals(PROFILE_ID, ComponentProfilePlugin.getProfile().getID());

		// A second run keeps what the asset holds.
		Design design = solution.getDesign();
		assertTrue(service().initializeAsset(asset).isOK());
		// assertSame checks identity, so a replaced but equal design would fail.
		assertSame(design, ((Solution) asset.getSolution()).getDesign());
	}

	@Test
	void raiseOlderManifests()
		throws Exception
	{
		// Only the minor version changes, 12 to 11, so the same XMI must load as 1.11, come out
		// raised to 1.12 and keep its artifacts.
		String xmi1dot11 = MANIFEST.replace("versionMinor=\"12\"", "versionMinor=\"11\""); //$NON-NLS-1$ //$NON-NLS-2$
		Asset asset = read(xmi1dot11);
		assertEquals(12, asset.getProfile().getVersionMinor());
		assertEquals("ledger.jar", ((Artifact) ((Solution) asset.getSolution()).getImplementation().getArtifact().get(0)).getName()); //$NON-NLS-1$

		// An older plain-XML layout with hyphenated names such as id-history, version-minor and
		// short-description and a text-element description; reading must map it onto the same
		// model classes.
		String rasXml1dot11 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
			+ "<asset name=\"Ledger\" id=\"C-1\" version=\"1.0\" short-description=\"A ledger\">\n" //$NON-NLS-1$
			+ "  <profile name=\"Default Component Profile\" id-history=\"" + PROFILE_ID + "\" version-major=\"1\" version-minor=\"11\">" //$NON-NLS-1$ //$NON-NLS-2$
			+ "<description>The component profile</description></profile>\n" //$NON-NLS-1$
			+ "  <solution><design><interface-spec name=\"ILedger\"><information-model>" //$NON-NLS-1$
			+ "<attribute name=\"balance\" type=\"Money\" default-value=\"0\"/></information-model></interface-spec></design>\n" //$NON-NLS-1$
			+ "    <requirements><use-case name=\"Post an entry\"/></requirements></solution>\n" //$NON-NLS-1$
			+ "</asset>\n"; //$NON-NLS-1$
		// Overwrites asset.rmd with the plain-XML text before loading.
		asset = read(rasXml1dot11);
		assertEquals("A ledger", asset.getShortDescription()); //$NON-NLS-1$
		assertEquals(PROFILE_ID, asset.getProfile().getIdHistory());
		assertEquals(1, asset.getProfile().getVersionMajor());
		// version-minor 11 in the file must come out as 12 after loading.
		assertEquals(12, asset.getProfile().getVersionMinor());
		assertEquals("The component profile", asset.getProfile().getDescription().getValue()); //$NON-NLS-1$
		Solution solution = (Solution) asset.getSolution();
		InterfaceSpec spec = (InterfaceSpec) solution.getDesign().getInterfaceSpec().get(0);
		// default-value="0" must come through as the string "0" on the information-model
		// attribute.
		assertEquals("0", ((com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Attribute) spec.getInformationModel() //$NON-NLS-1$
			.getAttribute().get(0)).getDefaultValue());
		assertEquals("Post an entry", ((UseCase) solution.getRequirements().getUseCase().get(0)).getName()); //$NON-NLS-1$
	}
}
