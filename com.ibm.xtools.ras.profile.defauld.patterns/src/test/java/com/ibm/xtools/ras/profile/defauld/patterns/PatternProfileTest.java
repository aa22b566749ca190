/*
 * Runs the pattern profile end to end through the profile service, after TestPlatform.start has
 * started the platform once for the class. readChangeWriteAndReadAgain writes MANIFEST to a
 * temporary file and loads it with the service's asset reader. It checks the pattern features,
 * changes three of them, saves the file and reads it again to see the changes persist.
 * initializeNewAsset creates an asset through the factory found for PROFILE_ID and checks what
 * initializeAsset fills in. Both tests name the profile only by PROFILE_ID.
 */
package com.ibm.xtools.ras.profile.defauld.patterns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Classification;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DescriptorGroup;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Parameter;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Property;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Specification;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The pattern profile as the profile service runs it: a manifest read through the reader of
 * manifest files, changed, written and read again, and a new asset initialized.
 */
public class PatternProfileTest
{
	/**
	 * The id is written into the manifest's idHistory attribute. The loaded asset's factory, an
	 * initialized profile and the plug-in's profile must all report this same string.
	 */
	static final String PROFILE_ID = "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::7626189B-28C3-42e4-AF3C-5A658D5631D5"; //$NON-NLS-1$

	static final String MANIFEST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
		+ "<defaultprofile:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" //$NON-NLS-1$
		+ " xmlns:defaultprofile=\"http:///defaultprofile.ecore\" xmlns:defaultpatternprofile=\"http:///defaultpatternprofile.ecore\"" //$NON-NLS-1$
		+ " name=\"Observer\" id=\"P-1\" version=\"1.0\">\n" //$NON-NLS-1$
		+ "  <profile name=\"Default Pattern Profile\" idHistory=\"" + PROFILE_ID + "\" versionMajor=\"1\" versionMinor=\"0\"/>\n" //$NON-NLS-1$ //$NON-NLS-2$
		+ "  <classification xsi:type=\"defaultpatternprofile:Classification\">\n" //$NON-NLS-1$
		+ "    <descriptorGroup xsi:type=\"defaultpatternprofile:DescriptorGroup\" name=\"Pattern\">\n" //$NON-NLS-1$
		+ "      <property name=\"kind\" value=\"behavioral\" maxValues=\"1\" readOnly=\"true\" subproperty=\"//@classification/@descriptorGroup.0/@property.1\"/>\n" //$NON-NLS-1$
		+ "      <property name=\"scope\" value=\"object\"/>\n" //$NON-NLS-1$
		+ "    </descriptorGroup>\n" //$NON-NLS-1$
		+ "    <specification specificationKind=\"pattern\" icon=\"//@solution/@artifact.0\" model=\"//@solution/@artifact.1\">\n" //$NON-NLS-1$
		+ "      <diagram>overview</diagram><diagram>sequence</diagram>\n" //$NON-NLS-1$
		+ "      <parameter name=\"Subject\" type=\"Class\" multiplicity=\"1\" bindable=\"true\"><description value=\"The observed class.\"/></parameter>\n" //$NON-NLS-1$
		+ "      <groupPath name=\"Behavioral\"/>\n" //$NON-NLS-1$
		+ "    </specification>\n" //$NON-NLS-1$
		+ "  </classification>\n" //$NON-NLS-1$
		+ "  <solution><artifact name=\"observer.gif\" reference=\"icons/observer.gif\"/><artifact name=\"observer.emx\" reference=\"observer.emx\"/></solution>\n" //$NON-NLS-1$
		+ "</defaultprofile:Asset>\n"; //$NON-NLS-1$

	/**
	 * JUnit gives each test a fresh temporary directory, so the manifest file never outlives a
	 * test.
	 */
	@TempDir
	Path folder;

	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		TestPlatform.start();
	}

	/**
	 * The service is fetched from the plug-in on each call rather than kept in a field.
	 */
	static IRASProfileService service()
	{
		return ProfileCorePlugin.getDefault().getRASProfileService();
	}

	@Test
	void readChangeWriteAndReadAgain()
		throws Exception
	{
		Path file = Files.writeString(folder.resolve("asset.rmd"), MANIFEST, StandardCharsets.UTF_8); //$NON-NLS-1$
		// The reader is asked for by the file's path, and the loaded object is cast to the default
		// profile Asset.
		Asset asset = (Asset) service().getAssetReader(file.toString()).loadAsset();
		assertEquals(PROFILE_ID, asset.getAssetFactory().getProfileId());
		Classification classification = (Classification) asset.getClassification();
		// These casts succeed only because xsi:type made the reader create the pattern subclasses.
		DescriptorGroup group = (DescriptorGroup) classification.getDescriptorGroup().get(0);
		Property kind = (Property) group.getProperty().get(0);
		assertEquals("behavioral", kind.getValue()); //$NON-NLS-1$
		assertEquals(Boolean.TRUE, kind.getReadOnly());
		// The path //@classification/@descriptorGroup.0/@property.1 resolves to the second
		// property, scope, as a one-element list.
		assertEquals(Collections.singletonList(group.getProperty().get(1)), kind.getSubproperty());
		Specification specification = classification.getSpecification();
		assertEquals(List.of("overview", "sequence"), specification.getDiagram()); //$NON-NLS-1$ //$NON-NLS-2$
		// assertSame checks that the icon resolves to the very artifact object in the solution,
		// observer.gif.
		assertSame(asset.getSolution().getArtifact().get(0), specification.getIcon());
		Parameter subject = (Parameter) specification.getParameter().get(0);
		assertEquals("The observed class.", subject.getDescription().getValue()); //$NON-NLS-1$
		assertEquals("Behavioral", ((DescriptorGroup) specification.getGroupPath().get(0)).getName()); //$NON-NLS-1$

		// Three changes follow: scope gets maxValues 3, the overview diagram becomes artifact 1,
		// and the Subject parameter gains a new property group.
		Property scope = (Property) group.getProperty().get(1);
		scope.setMaxValues(3);
		specification.setOverViewDiagram((Artifact) asset.getSolution().getArtifact().get(1));
		// The factory is asked for the default profile DescriptorGroup interface, yet the cast to
		// the pattern DescriptorGroup must hold for the asset's own profile.
		DescriptorGroup propertyGroup = (DescriptorGroup) asset.getAssetFactory().create(com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup.class);
		propertyGroup.setName("Subject properties"); //$NON-NLS-1$
		subject.getPropertyGroup().add(propertyGroup);
		// Saves to the same file in UTF-8, overwriting the manifest written at the start.
		asset.eResource().save(Collections.singletonMap(XMLResource.OPTION_ENCODING, "UTF-8")); //$NON-NLS-1$

		// A new reader loads the saved file, so the checks below test what was written rather than
		// the objects changed above.
		Asset again = (Asset) service().getAssetReader(file.toString()).loadAsset();
		Specification specificationAgain = ((Classification) again.getClassification()).getSpecification();
		assertEquals(3, ((Property) ((DescriptorGroup) again.getClassification().getDescriptorGroup().get(0)).getProperty().get(1)).getMaxValues());
		assertEquals("observer.emx", ((Artifact) specificationAgain.getOverViewDiagram()).getName()); //$NON-NLS-1$
		assertEquals("Subject properties", ((DescriptorGroup) ((Parameter) specificationAgain.getParameter().get(0)).getPropertyGroup().get(0)).getName()); //$NON-NLS-1$
	}

	@Test
	void initializeNewAsset()
	{
		// The factory is looked up by the profile id, so a new asset gets the pattern classes
		// without any manifest.
		Asset asset = (Asset) service().getAssetFactory(PROFILE_ID).create(Asset.class);
		IStatus status = service().initializeAsset(asset);

		// The status text serves as the failure message if initialization does not report OK.
		assertTrue(status.isOK(), status.toString());
		assertTrue(asset.getClassification() instanceof Classification);
		assertTrue(asset.getClassification().getDescriptorGroup().get(0) instanceof DescriptorGroup);
		Profile profile = asset.getProfile();
		assertEquals(PROFILE_ID, profile.getIdHistory());
		assertEquals("Default Pattern Profile", profile.getName()); //$NON-NLS-1$
		assertEquals(1, profile.getVersionMajor());
		assertEquals(0, profile.getVersionMinor());
		// The plug-in's profile must carry the same id that the factory was looked up by.
		assertEquals(PROFILE_ID, PatternProfilePlugin.getProfile().getID());
	}
}
