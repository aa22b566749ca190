package com.ibm.xtools.patterns.csguides.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Without a workspace: the sample patterns project that Install Patterns Library imports is
 * unzipped from the plug-in into the folder of the project named on the wizard's page, and files
 * already there are kept.
 */
public class InstallLibraryTest {

	@TempDir
	File folder;

	@Test
	void theSampleProjectIsUnzippedIntoTheNamedFolderKeepingWhatIsThere() throws Exception {
		File root = new File(folder, "MyPatterns"); //$NON-NLS-1$
		File kept = new File(root, "plugin.xml"); //$NON-NLS-1$
		kept.getParentFile().mkdirs();
		Files.writeString(kept.toPath(), "mine"); //$NON-NLS-1$
		PatternsCheatSheetActions.unzip(getClass().getResource("/samples/PatternsLibrarySample.zip"), root); //$NON-NLS-1$
		assertTrue(new File(root, ".project").isFile()); //$NON-NLS-1$
		assertTrue(new File(root, "src/com/ibm/xtools/patterns/sample/SampleLibrary.java").isFile()); //$NON-NLS-1$
		assertEquals("mine", Files.readString(kept.toPath())); //$NON-NLS-1$
	}
}
