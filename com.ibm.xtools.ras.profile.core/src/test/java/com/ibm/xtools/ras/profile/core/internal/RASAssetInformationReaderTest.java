/*
 * Tests check that the asset information reader reports the name, id, version, profile id and
 * profile versions of an XMI manifest. They check that the profile information reader reads the
 * RAS XML attribute forms. They also check that missing or malformed values come back as null, -1
 * or an invalid asset.
 */
package com.ibm.xtools.ras.profile.core.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The asset information reader and the profile information reader it rests on, on
 * manifests built as DOM documents.
 */
public class RASAssetInformationReaderTest
{
	@Test
	void readsAnXMIManifestWithoutLoadingIt() throws Exception
	{
		// RASProfileInformationReader strips prefixes from node names and detects XMI by namespace
		// URI or by an xmlns attribute, so both parser modes must give the same results.
		for (boolean namespaceAware : new boolean[] { true, false })
		{
			RASAssetInformationReader reader = new RASAssetInformationReader(Manifests.parse(Manifests.xmi("My asset", "2.1"), namespaceAware)); //$NON-NLS-1$ //$NON-NLS-2$
			assertEquals("My asset", reader.getAssetName()); //$NON-NLS-1$
			assertEquals("A-1", reader.getAssetId()); //$NON-NLS-1$
			assertEquals("1.0", reader.getAssetVersion()); //$NON-NLS-1$
			assertEquals(TestPlatform.PROFILE_ID, reader.getProfileId());
			assertEquals(2, reader.getProfileMajorVersion());
			assertEquals(1, reader.getProfileMinorVersion());
			assertTrue(reader.isAssetValid());
			assertTrue(reader.profileInfo.isXMI());
		}
	}

	@Test
	void readsTheProfileOfARasXmlManifest() throws Exception
	{
		// Only the first profile child of the root is read, after skipping the description
		// element; the nested related-profile, with its own id-history, must not be taken.
		RASProfileInformationReader reader = new RASProfileInformationReader(Manifests.parse("<asset name=\"a\" id=\"1\" version=\"1\">" //$NON-NLS-1$
			+ "<description>d</description><profile name=\"Default\" id-history=\"F1C842AD::31E5BFBF\" version-major=\"1\" version-minor=\"4\">" //$NON-NLS-1$
			+ "<related-profile id-history=\"X::Y\"/></profile></asset>", false)); //$NON-NLS-1$
		assertFalse(reader.isXMI());
		assertEquals("F1C842AD::31E5BFBF", reader.getProfileId()); //$NON-NLS-1$
		assertEquals(1, reader.getMajorVersion());
		assertEquals(4, reader.getMinorVersion());
	}

	@Test
	void reportsMissingAndInvalidInformation() throws Exception
	{
		RASAssetInformationReader none = new RASAssetInformationReader(null);
		assertFalse(none.isAssetValid());
		assertNull(none.getProfileId());
		assertEquals(-1, none.getProfileMajorVersion());

		RASAssetInformationReader blankName = new RASAssetInformationReader(Manifests.parse(Manifests.xmi(" ", "2.1"), true)); //$NON-NLS-1$ //$NON-NLS-2$
		assertFalse(blankName.isAssetValid());

		// "x.1" makes versionMajor "x", which toInt turns into -1 while the minor stays 1; the id
		// splits into "F1C842AD" and ":31E5BFBF", a segment that ProfileIDHelper.isValid rejects.
		RASAssetInformationReader badProfile = new RASAssetInformationReader(Manifests.parse(Manifests.xmi("a", "x.1") //$NON-NLS-1$ //$NON-NLS-2$
			.replace(TestPlatform.PROFILE_ID, "F1C842AD:::31E5BFBF"), true)); //$NON-NLS-1$
		assertFalse(badProfile.isAssetValid());
		assertEquals(-1, badProfile.getProfileMajorVersion());
		assertEquals(1, badProfile.getProfileMinorVersion());

		// Without a profile element the versions keep their -1 default.
		RASAssetInformationReader noProfile = new RASAssetInformationReader(Manifests.parse("<asset name=\"a\" id=\"1\" version=\"1\"/>", false)); //$NON-NLS-1$
		assertFalse(noProfile.isAssetValid());
		assertEquals(-1, noProfile.getProfileMinorVersion());
	}
}
