/*
 * Exercises the profile service that ProfileCorePlugin exposes, on the platform that
 * TestPlatform.start sets up before the tests run. Every test reaches the service through the
 * plug-in's default instance, so all tests share one registry, one set of profiles and the
 * packages that TestPlatform registers. The tests cover four areas: a manifest file going through
 * a reader, a save and a second reader; assets created and initialized through a profile's
 * factory; which contributed profiles the service keeps, and the error codes it reports for the
 * rest; and how readers fail on files they cannot parse.
 */
package com.ibm.xtools.ras.profile.core.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.core.IProfileExtension;
import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The RAS profile service on a registry of the contributions in test-plugin.xml.
 */
public class RASProfileServiceTest
{
	@BeforeAll
	static void start() throws Exception
	{
		TestPlatform.start();
	}

	/**
	 * Looked up on each call rather than cached, so every test sees whatever service the started
	 * plug-in holds.
	 */
	private static IRASProfileService service()
	{
		return ProfileCorePlugin.getDefault().getRASProfileService();
	}

	/**
	 * Reads the attribute named name reflectively, because the dynamic AssetImpl has no generated
	 * getter for it.
	 */
	private static Object name(EObject asset)
	{
		return asset.eGet(asset.eClass().getEStructuralFeature("name")); //$NON-NLS-1$
	}

	/**
	 * The file is written at version 2.1, the value TestPlatform.VersionProvider gives, which is
	 * the version for which the update service selects no updaters.
	 */
	@Test
	void readsChangesWritesAndReadsAgain(@TempDir Path dir) throws Exception
	{
		Path file = dir.resolve("rasset.xml"); //$NON-NLS-1$
		Files.writeString(file, Manifests.xmi("First", "2.1")); //$NON-NLS-1$ //$NON-NLS-2$

		IRASAssetReader reader = service().getAssetReader(file.toString());
		// The cast holds because the base package's factory makes an AssetImpl for the class named
		// Asset. The reader and factory it carries are the ones stored through setAssetReader and
		// setAssetFactory.
		TestPlatform.AssetImpl asset = (TestPlatform.AssetImpl) reader.loadAsset();
		assertEquals("First", name(asset)); //$NON-NLS-1$
		// assertSame, not assertEquals: the loaded asset must hold this very reader instance.
		assertSame(reader, asset.reader);
		assertSame(service().getAssetFactory(TestPlatform.PROFILE_ID), asset.getAssetFactory());

		asset.eSet(asset.eClass().getEStructuralFeature("name"), "Second"); //$NON-NLS-1$ //$NON-NLS-2$
		// Saving through the asset's own resource writes the changed name back into rasset.xml.
		asset.eResource().save(java.util.Collections.singletonMap(XMLResource.OPTION_ENCODING, "UTF-8")); //$NON-NLS-1$

		// A fresh reader, so the name comes from the saved file and not from the in-memory model;
		// both the manifest DOM and the loaded model must show Second.
		IRASAssetReader again = service().getAssetReader(file.toString());
		assertEquals("Second", new RASAssetInformationReader(again.getManifest()).getAssetName()); //$NON-NLS-1$
		assertEquals("Second", name(again.loadAsset())); //$NON-NLS-1$
	}

	@Test
	void createsAndInitializesAssetsOfAProfile()
	{
		IProfileExtension profile = service().getProfile(TestPlatform.PROFILE_ID);
		assertEquals("Test Profile", profile.getName()); //$NON-NLS-1$
		// The expected 2 and 1 are the values that TestPlatform.VersionProvider returns.
		assertEquals(2, profile.getVersionMajor());
		assertEquals(1, profile.getVersionMinor());

		IAssetFactory factory = service().getAssetFactory(TestPlatform.PROFILE_ID);
		// Creating by the interface Asset yields an AssetImpl, and the factory records itself in
		// it.
		TestPlatform.AssetImpl asset = (TestPlatform.AssetImpl) factory.create(TestPlatform.Asset.class);
		assertSame(factory, asset.getAssetFactory());
		// the profile's own class of a name first, else the one of the package it derives from
		assertSame(TestPlatform.derived.getEClassifier("Solution"), factory.create(TestPlatform.Solution.class).eClass()); //$NON-NLS-1$
		// The derived package declares only Solution and UseCase, so a request for Artifact falls
		// back to the base package's class.
		assertSame(TestPlatform.base.getEClassifier("Artifact"), factory.create(TestPlatform.Artifact.class).eClass()); //$NON-NLS-1$

		// TestPlatform.Initializer sets the name to initialized and returns OK_STATUS; these two
		// assertions check exactly that.
		assertTrue(service().initializeAsset(asset).isOK());
		assertEquals("initialized", name(asset)); //$NON-NLS-1$
		assertInstanceOf(ReflectiveItemProviderAdapterFactory.class, service().getAdapterFactory(TestPlatform.PROFILE_ID));
	}

	@Test
	void servesOnlyValidProfilesThatInitialize()
	{
		// The id that PROFILE_ID extends with ::7E57; the lookups below append other segments to
		// it.
		String defaultId = "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F"; //$NON-NLS-1$
		// The status collects the failures found while the contributed profiles were loaded; ERROR
		// severity means at least one of them failed.
		IStatus status = service().getInitializationStatus();
		assertEquals(IStatus.ERROR, status.getSeverity());
		Set codes = new HashSet();
		// Walks the whole status tree, so the codes of nested children count as well.
		collectErrorCodes(status, codes);
		// Compared as sets: each listed code must appear at least once and no other ERROR code may
		// occur, while repeated codes collapse into one.
		assertEquals(Set.of(Integer.valueOf(CoreStatusCodes.SERVICE_FAILURE), Integer.valueOf(ProfileCoreStatusCodes.ERROR_PROFILE_EXTENSION_FAILURE),
			Integer.valueOf(ProfileCoreStatusCodes.ERROR_INVALID_EXTENSION), Integer.valueOf(ProfileCoreStatusCodes.ERROR_NOT_DERIVED_FROM_DEFAULT_PROFILE),
			Integer.valueOf(ProfileCoreStatusCodes.ERROR_USING_OBSOLETE_WEBSERVICE_PRODILE_ID),
			Integer.valueOf(ProfileCoreStatusCodes.ERROR_INVALID_EXTENSION_ATTRIBUTE)), codes);

		// Each rejected or unknown id gives null rather than an exception.
		assertNull(service().getProfile("0000::1111")); //$NON-NLS-1$
		assertNull(service().getProfile(defaultId + "::A77R")); //$NON-NLS-1$
		// registered, but its package is not: it fails to initialize and is dropped
		assertNull(service().getProfile(defaultId + "::9AC4")); //$NON-NLS-1$
		assertNull(service().getProfile("unknown")); //$NON-NLS-1$
		assertNull(service().getAssetFactory("unknown")); //$NON-NLS-1$
		assertNull(service().getAdapterFactory("unknown")); //$NON-NLS-1$
		// Exactly one profile survives, the one with PROFILE_ID that the other tests use.
		assertEquals(1, service().getProfiles().length);
		// null, unlike an unknown id, is treated as a broken precondition.
		assertThrows(IllegalArgumentException.class, () -> service().getProfile(null));
	}

	/**
	 * Adds the code of every ERROR-severity status, a parent before its children. Statuses of
	 * lower severity are not recorded, but their children are still visited.
	 */
	private static void collectErrorCodes(IStatus status, Set codes)
	{
		if (status.getSeverity() == IStatus.ERROR)
			codes.add(Integer.valueOf(status.getCode()));
		IStatus[] children = status.getChildren();
		for (int i = 0; i < children.length; i++)
			collectErrorCodes(children[i], codes);
	}

	@Test
	void rejectsAssetsItCannotRead(@TempDir Path dir) throws Exception
	{
		// A file that does not exist fails with an IOException.
		assertThrows(IOException.class, () -> service().getAssetReader(dir.resolve("missing.xml").toString())); //$NON-NLS-1$
		Path text = Files.writeString(dir.resolve("asset.txt"), "text"); //$NON-NLS-1$ //$NON-NLS-2$
		// A plain text file yields no reader (null) and no exception, unlike the malformed XML
		// below.
		assertNull(service().getAssetReader(text.toString()));
		Path malformed = Files.writeString(dir.resolve("malformed.xml"), "<asset name=\"x\">"); //$NON-NLS-1$ //$NON-NLS-2$
		// The unclosed element makes parsing fail; TestPlatform.Reader wraps any non-IO parse
		// error in an IOException.
		assertThrows(IOException.class, () -> service().getAssetReader(malformed.toString()));
		Path unknown = Files.writeString(dir.resolve("unknown.xml"), //$NON-NLS-1$
			Manifests.xmi("x", "2.1").replace("testdefault.ecore", "unknown.ecore")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		IRASAssetReader reader = service().getAssetReader(unknown.toString());
		assertThrows(IOException.class, () -> reader.loadAsset());
	}
}
