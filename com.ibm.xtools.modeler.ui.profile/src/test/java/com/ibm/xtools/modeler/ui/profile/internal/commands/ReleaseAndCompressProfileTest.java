package com.ibm.xtools.modeler.ui.profile.internal.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.uml2.msl.internal.operations.ProfileOperations;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Releasing a profile defines it, drops the versions without a release label and labels the new
 * one; compressing drops the unlabelled versions but the current one and defines it again; both
 * save the profile.
 */
public class ReleaseAndCompressProfileTest {

	@TempDir
	Path folder;

	private Profile createProfile(int versions) {
		String path = new File(folder.toFile(), "Shop.epx").getPath(); //$NON-NLS-1$
		Resource resource = ResourceUtil.create(path, UML2Package.eINSTANCE.getProfile());
		Profile profile = (Profile) ResourceUtil.getFirstRoot(resource);
		profile.setName("Shop"); //$NON-NLS-1$
		for (int i = 0; i < versions; i++) {
			profile.define();
		}
		return profile;
	}

	@Test
	public void releaseKeepsOnlyLabelledVersionsAndSaves() throws Exception {
		Profile profile = createProfile(3);
		CommandManager.getDefault().execute(new ReleaseProfileCommand("Release", "1.0", profile)); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(List.of("4"), ProfileOperations.getAllVersions(profile)); //$NON-NLS-1$
		assertEquals(Map.of("4", "1.0"), ProfileOperations.getReleaseLabels(profile)); //$NON-NLS-1$ //$NON-NLS-2$

		profile.define();
		CommandManager.getDefault().execute(new ReleaseProfileCommand("Release", "2.0", profile)); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(List.of("4", "6"), ProfileOperations.getAllVersions(profile)); //$NON-NLS-1$ //$NON-NLS-2$
		String saved = Files.readString(folder.resolve("Shop.epx")); //$NON-NLS-1$
		assertTrue(saved.contains("releaseLabel:6") && saved.contains("2.0"), saved); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void compressKeepsReleasedAndCurrentVersionsThenDefines() {
		Profile profile = createProfile(2);
		ProfileOperations.setReleaseLabel(profile, "1", "beta"); //$NON-NLS-1$ //$NON-NLS-2$
		profile.define();
		profile.define();
		assertEquals(List.of("1", "2", "3", "4"), ProfileOperations.getAllVersions(profile)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

		CommandManager.getDefault().execute(new CompressProfileCommand("Compress", profile)); //$NON-NLS-1$
		assertEquals(List.of("1", "4", "5"), ProfileOperations.getAllVersions(profile)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertEquals(Map.of("1", "beta"), ProfileOperations.getReleaseLabels(profile)); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(folder.resolve("Shop.epx").toFile().exists()); //$NON-NLS-1$
	}
}
