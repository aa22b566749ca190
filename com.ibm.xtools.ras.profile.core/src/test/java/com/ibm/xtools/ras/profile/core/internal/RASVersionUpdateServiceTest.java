/*
 * Checks the version update service against the contributed TestPlatform.Updater instances, each
 * of which raises the profile element's versionMajor and versionMinor when its starting version
 * matches. One test goes through the profile service's reader and expects its manifest to come
 * back already raised. The other calls RASVersionUpdateService directly to see which updaters
 * apply and what update returns.
 */
package com.ibm.xtools.ras.profile.core.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.IRASVersionUpdateService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

/**
 * The version update service on the updaters in test-plugin.xml: 1.0 to 2.0 and 2.0 to 2.1.
 */
public class RASVersionUpdateServiceTest
{
	@BeforeAll
	static void start() throws Exception
	{
		TestPlatform.start();
	}

	/**
	 * Formats the profile version as major.minor, the form that Updater.shouldUpdate compares; for
	 * example, 2 and 1 give 2.1.
	 */
	private static String version(Document manifest)
	{
		RASProfileInformationReader reader = new RASProfileInformationReader(manifest);
		return reader.getMajorVersion() + "." + reader.getMinorVersion(); //$NON-NLS-1$
	}

	@Test
	void readerRaisesAnOlderManifestToTheCurrentVersion(@TempDir Path dir) throws Exception
	{
		Path file = Files.writeString(dir.resolve("rasset.xml"), Manifests.xmi("Old", "1.0")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IRASAssetReader reader = ProfileCorePlugin.getDefault().getRASProfileService().getAssetReader(file.toString());
		// A 1.0 manifest goes through both updaters in turn, 1.0 to 2.0 and then 2.0 to 2.1, and
		// its asset name is left as written.
		assertEquals("2.1", version(reader.getManifest())); //$NON-NLS-1$
		assertEquals("Old", new RASAssetInformationReader(reader.getManifest()).getAssetName()); //$NON-NLS-1$
	}

	@Test
	void selectsTheUpdatersFromTheManifestsVersionOn() throws Exception
	{
		IRASVersionUpdateService service = RASVersionUpdateService.getInstance();
		// Updaters are counted from the manifest's version onward: 1.0 needs both, 2.0 only the
		// second, and 2.1 none.
		assertEquals(2, service.getUpdaters(Manifests.parse(Manifests.xmi("a", "1.0"), true)).length); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(1, service.getUpdaters(Manifests.parse(Manifests.xmi("a", "2.0"), true)).length); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(0, service.getUpdaters(Manifests.parse(Manifests.xmi("a", "2.1"), true)).length); //$NON-NLS-1$ //$NON-NLS-2$
		Document middle = Manifests.parse(Manifests.xmi("a", "2.0"), false); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("2.1", version(service.update(middle))); //$NON-NLS-1$
		// Changing the last id segment gives a profile that no updater serves, so update returns
		// the same document, still at 1.0.
		Document other = Manifests.parse(Manifests.xmi("a", "1.0").replace("::7E57", "::0THER"), true); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertEquals(0, service.getUpdaters(other).length);
		assertSame(other, service.update(other));
		assertEquals("1.0", version(other)); //$NON-NLS-1$
		// A null document yields null, not an empty array.
		assertNull(service.getUpdaters(null));
	}
}
