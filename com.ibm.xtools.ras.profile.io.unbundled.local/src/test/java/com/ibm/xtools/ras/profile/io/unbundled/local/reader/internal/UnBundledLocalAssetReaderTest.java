/*
 * Reads an unbundled asset, a manifest file with its artifacts and a related asset's manifest in
 * folders beside it, through the reader this plug-in adds to the profile service. The registry and
 * plug-ins start only when RegistryStarter.start reports that it built the registry. A static
 * temporary folder is shared by both tests, which use different file names.
 */
package com.ibm.xtools.ras.profile.io.unbundled.local.reader.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.core.internal.RASAssetInformationReader;
import com.ibm.xtools.ras.profile.io.unbundled.local.internal.UnbundledLocalPlugin;
import com.ibm.xtools.tests.PluginStarter;
import com.ibm.xtools.tests.RegistryStarter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Reads an unbundled asset: a manifest file on disk with its artifacts beside it, through
 * the reader that this plug-in contributes to the profile service.
 */
class UnBundledLocalAssetReaderTest
{
	/**
	 * Static, so both tests in this class share one folder.
	 */
	@TempDir
	static Path folder;

	@BeforeAll
	static void start()
		throws Exception
	{
		if (RegistryStarter.start())
		{
			PluginStarter.start(new ProfileCorePlugin(), ProfileCorePlugin.getPluginId());
			PluginStarter.start(new UnbundledLocalPlugin(), "com.ibm.xtools.ras.profile.io.unbundled.local"); //$NON-NLS-1$
		}
	}

	private static String manifest(String name, String id)
	{
		// The name and id are inserted without escaping, so they must be text that is valid inside
		// an XML attribute.
		return "<defaultprofile:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"" //$NON-NLS-1$
			+ " xmlns:defaultprofile=\"http:///defaultprofile.ecore\" name=\"" + name + "\" id=\"" + id //$NON-NLS-1$ //$NON-NLS-2$
			+ "\" version=\"1.0\"><profile idHistory=\"P\" versionMajor=\"2\" versionMinor=\"11\"/></defaultprofile:Asset>"; //$NON-NLS-1$
	}

	@Test
	void readsTheManifestItsArtifactsAndARelatedAsset()
		throws Exception
	{
		Path main = Files.writeString(folder.resolve("bank.rmd"), manifest("Bank", "A-1")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Files.createDirectories(folder.resolve("models")); //$NON-NLS-1$
		Files.writeString(folder.resolve("models/bank.emx"), "model"); //$NON-NLS-1$ //$NON-NLS-2$
		Files.createDirectories(folder.resolve("core")); //$NON-NLS-1$
		Files.writeString(folder.resolve("core/core.rmd"), manifest("Core", "B-2")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		IRASProfileService service = ProfileCorePlugin.getDefault().getRASProfileService();
		IRASAssetReader reader = service.getAssetReader(main.toString());
		// Given a plain file path, the service picks this plug-in's reader.
		assertTrue(reader instanceof UnBundledLocalAssetReader);
		assertEquals("A-1", new RASAssetInformationReader(reader.getManifest()).getAssetId()); //$NON-NLS-1$

		UnBundledLocalAssetReader local = (UnBundledLocalAssetReader) reader;
		// The reference is resolved against the folder of the manifest, bank.rmd; the caller
		// closes the stream.
		try (InputStream in = local.getResourceStream("models/bank.emx")) //$NON-NLS-1$
		{
			assertEquals("model", new String(in.readAllBytes())); //$NON-NLS-1$
		}
		// A folder yields null, while a missing file on the next line throws
		// FileNotFoundException.
		assertNull(local.getResourceStream("models")); //$NON-NLS-1$
		assertThrows(FileNotFoundException.class, () -> local.getResourceStream("models/none.emx")); //$NON-NLS-1$
		assertEquals(main.toUri().toURL(), local.getAssetPathAsURL());

		// A related asset is opened by its reference relative to the main manifest; a missing one
		// yields null instead of an exception.
		IRASAssetReader related = reader.getAssetReader("core/core.rmd"); //$NON-NLS-1$
		assertEquals("Core", new RASAssetInformationReader(related.getManifest()).getAssetName()); //$NON-NLS-1$
		assertNull(reader.getAssetReader("core/none.rmd")); //$NON-NLS-1$
	}

	@Test
	void refusesAMissingOrMalformedManifest()
		throws Exception
	{
		IRASProfileService service = ProfileCorePlugin.getDefault().getRASProfileService();
		IOException missing = assertThrows(IOException.class,
			() -> new UnBundledLocalAssetReader().open(folder.resolve("none.rmd").toString(), null)); //$NON-NLS-1$
		// The message of the failure names the missing file.
		assertTrue(missing.getMessage().contains("none.rmd"), missing.getMessage()); //$NON-NLS-1$
		Path bad = Files.writeString(folder.resolve("bad.rmd"), "<asset"); //$NON-NLS-1$ //$NON-NLS-2$
		// A malformed manifest is refused when the reader is created.
		assertThrows(IOException.class, () -> service.getAssetReader(bad.toString()));
	}
}
