/*
 * Tests the Web Service profile through the shared profile service, with the test platform and the
 * profile's plug-in started once for the class. Each test reads manifests it writes into a
 * temporary folder, using the service's asset reader. One test checks the cross references of a
 * sample manifest, changes its WSDL artifact and interface spec, saves through the asset's own
 * resource and reads the file back. Another creates and initializes a new asset. A third feeds
 * 1.11 manifests, in XMI and in RAS XML form, and expects them back as 1.12 under the present id.
 */
package com.ibm.xtools.ras.profile.defauld.webservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Diagram;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Implementation;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.InterfaceSpec;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.UseCase;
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
 * The Web Service profile as the profile service runs it: manifests read through the reader of
 * manifest files, changed, written and read again; new assets initialized; older manifests raised.
 */
public class WebServiceProfileTest
{
	/**
	 * The id history of version 1.12: the two ids of DefaultProfilePlugin.PROFILE_ID followed by
	 * one more, joined by '::'.
	 */
	static final String PROFILE_ID = "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::710CA9C5-CA9C-4be2-BB1A-D23677C62A4C"; //$NON-NLS-1$

	/**
	 * The id of version 1.11, when the profile derived from the component profile.
	 */
	static final String PROFILE_ID_1DOT11 = "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::1025A790-78D4-4f57-94CE-E65B23275FCD::710CA9C5-CA9C-4be2-BB1A-D23677C62A4C"; //$NON-NLS-1$

	static final String MANIFEST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
		+ "<defaultprofile:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" //$NON-NLS-1$
		+ " xmlns:defaultprofile=\"http:///defaultprofile.ecore\" xmlns:defaultwebserviceprofile=\"http:///defaultwebserviceprofile.ecore\"" //$NON-NLS-1$
		+ " name=\"Quotes\" id=\"W-1\" version=\"1.0\">\n" //$NON-NLS-1$
		+ "  <profile name=\"Default Web Service Profile\" idHistory=\"" + PROFILE_ID + "\" versionMajor=\"1\" versionMinor=\"12\"/>\n" //$NON-NLS-1$ //$NON-NLS-2$
		+ "  <solution xsi:type=\"defaultwebserviceprofile:Solution\">\n" //$NON-NLS-1$
		+ "    <requirements><useCase name=\"Get a quote\" reference=\"req/quote.txt\"/></requirements>\n" //$NON-NLS-1$
		+ "    <design>\n" //$NON-NLS-1$
		+ "      <diagram name=\"overview\" reference=\"models/quotes.emx\" model=\"//@solution/@design/@model.0\"/>\n" //$NON-NLS-1$
		+ "      <model name=\"quotes.emx\" reference=\"models/quotes.emx\"/>\n" //$NON-NLS-1$
		+ "      <interfaceSpec name=\"QuoteService\" wsdlName=\"quotes.wsdl\"/>\n" //$NON-NLS-1$
		+ "    </design>\n" //$NON-NLS-1$
		+ "    <implementation><artifact name=\"quotes.wsdl\" reference=\"wsdl/quotes.wsdl\"/><wsdl reference=\"//@solution/@implementation/@artifact.0\"/></implementation>\n" //$NON-NLS-1$
		+ "  </solution>\n" //$NON-NLS-1$
		+ "</defaultprofile:Asset>\n"; //$NON-NLS-1$

	/**
	 * JUnit gives each test a new empty folder, so read() can reuse one file name without one test
	 * seeing another's manifest.
	 */
	@TempDir
	Path folder;

	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		TestPlatform.start();
		// Starts the plug-in only when it has no shared instance yet, so it is not started a
		// second time in the same runtime.
		if (WebServiceProfilePlugin.getDefault() == null)
			PluginStarter.start(new WebServiceProfilePlugin(), "com.ibm.xtools.ras.profile.defauld.webservice"); //$NON-NLS-1$
	}

	static IRASProfileService service()
	{
		return ProfileCorePlugin.getDefault().getRASProfileService();
	}

	private Asset read(String manifest)
		throws IOException
	{
		// Each call overwrites asset.rmd in the test's folder and hands its path, as a string, to
		// a reader from the service.
		Path file = Files.writeString(folder.resolve("asset.rmd"), manifest, StandardCharsets.UTF_8); //$NON-NLS-1$
		return (Asset) service().getAssetReader(file.toString()).loadAsset();
	}

	@Test
	void readChangeWriteAndReadAgain()
		throws Exception
	{
		Asset asset = read(MANIFEST);
		// Shows the reader chose this profile's factory from the idHistory in the manifest.
		assertEquals(PROFILE_ID, asset.getAssetFactory().getProfileId());
		Solution solution = (Solution) asset.getSolution();
		Implementation implementation = solution.getImplementation();
		// Identity, not equality: the wsdl element's reference must resolve to the very artifact
		// object held in the implementation's list.
		assertSame(implementation.getArtifact().get(0), implementation.getWsdl().getReference());
		InterfaceSpec spec = (InterfaceSpec) solution.getDesign().getInterfaceSpec().get(0);
		assertEquals("quotes.wsdl", spec.getWsdlName()); //$NON-NLS-1$
		assertSame(solution.getDesign().getModel().get(0), ((Diagram) solution.getDesign().getDiagram().get(0)).getModel());
		assertEquals("Get a quote", ((UseCase) solution.getRequirements().getUseCase().get(0)).getName()); //$NON-NLS-1$

		// Created through the asset's own factory, the one that loaded the rest of the manifest.
		Artifact wsdl = (Artifact) asset.getAssetFactory().create(Artifact.class);
		wsdl.setName("quotes2.wsdl"); //$NON-NLS-1$
		implementation.getArtifact().add(wsdl);
		// Re-points the wsdl reference at the new artifact; the old one stays in the list, so the
		// reference now targets the second entry.
		implementation.getWsdl().setReference(wsdl);
		spec.setWsdlName("quotes2.wsdl"); //$NON-NLS-1$
		// Saves to the same file the reader loaded, in UTF-8, so the read below sees the changes.
		asset.eResource().save(Collections.singletonMap(XMLResource.OPTION_ENCODING, "UTF-8")); //$NON-NLS-1$

		// Reads the saved file back through a new reader, turning the resource's file URI into a
		// path.
		Solution again = (Solution) ((Asset) service().getAssetReader(asset.eResource().getURI().toFileString()).loadAsset()).getSolution();
		assertEquals("quotes2.wsdl", again.getImplementation().getWsdl().getReference().getName()); //$NON-NLS-1$
		assertEquals("quotes2.wsdl", ((InterfaceSpec) again.getDesign().getInterfaceSpec().get(0)).getWsdlName()); //$NON-NLS-1$
	}

	@Test
	void initializeNewAsset()
	{
		// A new asset from the factory has no solution or profile yet; initializeAsset is what
		// fills them in.
		Asset asset = (Asset) service().getAssetFactory(PROFILE_ID).create(Asset.class);
		IStatus status = service().initializeAsset(asset);

		// The status text becomes the failure message, so a failed initialization shows its
		// reason.
		assertTrue(status.isOK(), status.toString());
		Solution solution = (Solution) asset.getSolution();
		assertNotNull(solution.getImplementation());
		assertNotNull(solution.getRequirements());
		assertNotNull(solution.getDesign());
		assertNotNull(solution.getTest());
		Profile profile = asset.getProfile();
		// The initializer stamps the profile element with this profile's id history, name and
		// version 1.12.
		assertEquals(PROFILE_ID, profile.getIdHistory());
		assertEquals("Default Web Service Profile", profile.getName()); //$NON-NLS-1$
		assertEquals(1, profile.getVersionMajor());
		assertEquals(12, profile.getVersionMinor());
		// The plug-in's profile must be the one the service has under the same id the factory was
		// asked for.
		assertEquals(PROFILE_ID, WebServiceProfilePlugin.getProfile().getID());
	}

	/**
	 * A manifest of version 1.11, in the XMI or the RAS XML form, is raised to 1.12 and to the
	 * profile's present id, and loads as an asset of the profile.
	 */
	@Test
	void raiseOlderManifests()
		throws Exception
	{
		// Turns the sample into a 1.11 manifest by swapping in the older id history and minor
		// version; nothing else changes.
		Asset asset = read(MANIFEST.replace(PROFILE_ID, PROFILE_ID_1DOT11).replace("versionMinor=\"12\"", "versionMinor=\"11\"")); //$NON-NLS-1$ //$NON-NLS-2$
		// Reading raises the profile element: the id history loses the extra third id and the
		// minor version becomes 12.
		assertEquals(PROFILE_ID, asset.getProfile().getIdHistory());
		assertEquals(12, asset.getProfile().getVersionMinor());
		assertEquals(PROFILE_ID, asset.getAssetFactory().getProfileId());

		// The same asset in the RAS XML form, with hyphenated attribute names and no namespaces,
		// holding only an interface spec.
		String rasXml1dot11 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
			+ "<asset name=\"Quotes\" id=\"W-1\" version=\"1.0\">\n" //$NON-NLS-1$
			+ "  <profile name=\"Default Web Service Profile\" id-history=\"" + PROFILE_ID_1DOT11 + "\" version-major=\"1\" version-minor=\"11\"/>\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "  <solution><design><interface-spec name=\"QuoteService\" wsdl-name=\"quotes.wsdl\"/></design></solution>\n" //$NON-NLS-1$
			+ "</asset>\n"; //$NON-NLS-1$
		asset = read(rasXml1dot11);
		assertEquals(PROFILE_ID, asset.getProfile().getIdHistory());
		assertEquals(12, asset.getProfile().getVersionMinor());
		assertEquals(PROFILE_ID, asset.getAssetFactory().getProfileId());
		// Shows the hyphenated wsdl-name attribute is carried into the model's wsdlName.
		assertEquals("quotes.wsdl", ((InterfaceSpec) ((Solution) asset.getSolution()).getDesign().getInterfaceSpec().get(0)).getWsdlName()); //$NON-NLS-1$
	}
}
