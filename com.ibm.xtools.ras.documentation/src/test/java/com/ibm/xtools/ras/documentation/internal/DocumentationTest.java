/*
 * Runs the documentation service end to end. A manifest string is written to a JUnit temporary
 * folder, read through the profile service's asset reader, and transformed with the stylesheet
 * found through the plug-in's transformation extension point. The platform and this plug-in are
 * started once for all tests. The tests check the HTML written to a file and two stylesheets
 * merged into a stream. They also check that a missing manifest or an unwritable target throws
 * nothing and leaves only the byte order mark.
 */
package com.ibm.xtools.ras.documentation.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.tests.PluginStarter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Enumeration;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The documentation of an asset as HTML: a manifest of the default profile, read through
 * the profile service, turned into HTML by the stylesheet that this plug-in contributes.
 */
class DocumentationTest
{
	/**
	 * Each value here reappears in an assertion, e.g. versionMajor 2 and versionMinor 11 are
	 * expected as "Default Profile 2.11", and the nested artifact as "bank.emx (models/bank.emx)".
	 */
	static final String MANIFEST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
		+ "<defaultprofile:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"" //$NON-NLS-1$
		+ " xmlns:defaultprofile=\"http:///defaultprofile.ecore\" name=\"Banking\" id=\"A-1\" version=\"1.2\"" //$NON-NLS-1$
		+ " shortDescription=\"Accounts &amp; loans\">\n" //$NON-NLS-1$
		+ "  <profile name=\"Default Profile\" idHistory=\"" + DefaultProfilePlugin.PROFILE_ID //$NON-NLS-1$
		+ "\" versionMajor=\"2\" versionMinor=\"11\"/>\n" //$NON-NLS-1$
		+ "  <description value=\"A model of a bank.\"/>\n" //$NON-NLS-1$
		+ "  <classification><descriptorGroup name=\"General\"><descriptor name=\"Author\" value=\"Jo\"/></descriptorGroup></classification>\n" //$NON-NLS-1$
		+ "  <solution><artifact name=\"models\" reference=\"models\"><artifact name=\"bank.emx\" reference=\"models/bank.emx\"/></artifact></solution>\n" //$NON-NLS-1$
		+ "  <relatedAsset name=\"Core\" assetId=\"B-2\" relationshipType=\"dependency\"/>\n" //$NON-NLS-1$
		+ "</defaultprofile:Asset>\n"; //$NON-NLS-1$

	/**
	 * The UTF-8 byte order mark, expected at the start of every output, even one whose generation
	 * failed.
	 */
	static final byte[] BOM = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};

	/**
	 * JUnit gives each test a new folder, so reader() writes a fresh manifest every time.
	 */
	@TempDir
	Path folder;

	@BeforeAll
	static void start()
		throws Exception
	{
		TestPlatform.start();
		if (DocumentationPlugin.getDefault() == null)
			PluginStarter.start(new DocumentationPlugin(), DocumentationPlugin.getPluginId());
	}

	/** The stylesheet that the plug-in contributes, as a file of the plug-in. */
	static String contributedStylesheet()
		throws Exception
	{
		// Keeps the last configuration element whose contributor is this plug-in; if there is
		// none, element stays null and the test fails at the next line.
		IConfigurationElement element = null;
		for (Enumeration e = new TransformationExtensionPointService().getExtensions(); e.hasMoreElements();)
			for (IConfigurationElement candidate : ((IExtension) e.nextElement()).getConfigurationElements())
				if (DocumentationPlugin.getPluginId().equals(candidate.getContributor().getName()))
					element = candidate;
		assertEquals("Default", element.getAttribute("rasProfileId")); //$NON-NLS-1$ //$NON-NLS-2$
		// The xslFile attribute is resolved from the root of the class path and turned into a
		// File, which works only when the resource is a file on disk, not an entry in a jar.
		return new File(DocumentationPlugin.class.getResource("/" + element.getAttribute("xslFile")).toURI()).getPath(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private IRASAssetReader reader()
		throws Exception
	{
		// Files.writeString writes UTF-8, the encoding the manifest declares.
		Path manifest = Files.writeString(folder.resolve("bank.rmd"), MANIFEST); //$NON-NLS-1$
		return ProfileCorePlugin.getDefault().getRASProfileService().getAssetReader(manifest.toString());
	}

	@Test
	void assetDocumentationAsHtml()
		throws Exception
	{
		Asset asset = (Asset) reader().loadAsset();
		String output = folder.resolve("bank.html").toString(); //$NON-NLS-1$

		DocumentationPlugin.getDefault().getDocumentationService().generateDocumentation(asset,
			TransformDataFactory.createTransformData(contributedStylesheet()), output);

		byte[] bytes = Files.readAllBytes(Path.of(output));
		// The first three bytes must be the mark; the HTML is decoded from the bytes after it.
		assertArrayEquals(BOM, Arrays.copyOf(bytes, 3));
		String html = new String(bytes, 3, bytes.length - 3, StandardCharsets.UTF_8);
		// "Accounts &amp; loans" checks that the ampersand, read from the manifest as a plain
		// character, is escaped again in the HTML.
		for (String expected : new String[] {"<h1>Banking</h1>", "<td>A-1</td>", "<td>1.2</td>", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"Default Profile 2.11", "Accounts &amp; loans", "A model of a bank.", "<h3>General</h3>", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"<th>Author</th><td>Jo</td>", "bank.emx (models/bank.emx)", "<td>B-2</td>", "<td>dependency</td>"}) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			assertTrue(html.contains(expected), expected + " in " + html); //$NON-NLS-1$
	}

	@Test
	void severalStylesheetsAreMergedTheLastWinning()
		throws Exception
	{
		// Defines only a template for artifact elements; it writes one list item with the name and
		// does not descend into nested artifacts.
		Path override = Files.writeString(folder.resolve("override.xsl"), //$NON-NLS-1$
			"<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">" //$NON-NLS-1$
				+ "<xsl:template match=\"artifact\"><li>Artifact <xsl:value-of select=\"@name\"/></li></xsl:template>" //$NON-NLS-1$
				+ "</xsl:stylesheet>"); //$NON-NLS-1$
		// The paths are merged in the order given, and the later stylesheet wins for templates
		// that both define.
		ITransformData merged = Utilities.makeI18NTransformFile(new String[] {contributedStylesheet(), override.toString()});
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		DocumentationServiceImpl.getInstance().generateDocumentation(reader(), merged, out);

		String html = out.toString(StandardCharsets.UTF_8);
		// The outer artifact "models" is now rendered by the override, while the heading still
		// comes from the contributed stylesheet, so its other templates stay in effect.
		assertTrue(html.contains("<li>Artifact models</li>"), html); //$NON-NLS-1$
		assertTrue(html.contains("<h1>Banking</h1>"), html); //$NON-NLS-1$
	}

	@Test
	void failuresAreReportedNotThrown()
		throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// The manifest file does not exist; the call must log the failure and return normally.
		DocumentationServiceImpl.getInstance().generateDocumentation(folder.resolve("missing.rmd").toString(), //$NON-NLS-1$
			TransformDataFactory.createTransformData(contributedStylesheet()), out);
		// The target's parent folders do not exist, so the output file cannot be opened.
		DocumentationServiceImpl.getInstance().generateDocumentation(reader(),
			TransformDataFactory.createTransformData(contributedStylesheet()), folder.resolve("no/such/dir.html").toString()); //$NON-NLS-1$

		// Only the byte order mark reaches the stream, so it is written before the step that
		// fails.
		assertArrayEquals(BOM, out.toByteArray());
		// The service creates none of the missing folders of the output path.
		assertTrue(!Files.exists(folder.resolve("no"))); //$NON-NLS-1$
	}
}
