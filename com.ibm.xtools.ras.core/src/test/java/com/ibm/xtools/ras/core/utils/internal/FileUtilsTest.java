/*
 * Checks the helpers of FileUtils: long path handling, which depends on the os.name system
 * property, and the exists, rename and delete helpers on files in a JUnit temporary folder. The
 * os.name property is global to the JVM, so each test switches it and restoreOsName puts it back
 * after the test.
 */
package com.ibm.xtools.ras.core.utils.internal;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest
{
	/**
	 * Read when JUnit creates the instance for a test, so it holds the value from before that test
	 * switched it.
	 */
	private final String osName = System.getProperty("os.name");

	@AfterEach
	void restoreOsName()
	{
		System.setProperty("os.name", osName);
	}

	/**
	 * Builds an absolute path of exactly length characters from "/data" plus "/segment" pieces,
	 * cut at the end; for 12 this gives "/data/segmen".
	 */
	private static String absolutePathOfLength(int length)
	{
		StringBuilder path = new StringBuilder("/data");
		while (path.length() < length)
			path.append('/').append("segment");
		return path.substring(0, length);
	}

	@Test
	void longPathNamesArePrefixedOnWindowsOnly()
	{
		// On Windows 261 characters count as long and 260 do not, so the boundary lies between
		// them.
		String longPath = absolutePathOfLength(261);
		String shortPath = absolutePathOfLength(260);

		System.setProperty("os.name", "Linux");
		assertFalse(FileUtils.isLongPathName(longPath));
		assertEquals(longPath, FileUtils.fixLongPathName(longPath));

		System.setProperty("os.name", "Windows 11");
		assertTrue(FileUtils.isLongPathName(longPath));
		assertFalse(FileUtils.isLongPathName(shortPath));
		// A relative path is never prefixed, whatever its length.
		assertFalse(FileUtils.isLongPathName("relative/" + longPath));
		assertEquals("\\\\?\\" + longPath, FileUtils.fixLongPathName(longPath));
		assertEquals(shortPath, FileUtils.fixLongPathName(shortPath));
		// a UNC path keeps one pair of leading backslashes, the prefix's
		String uncPath = "/" + longPath;
		// For "//data/segment…" the expected result is "\\?\UNC\data/segment…": both leading
		// slashes are dropped and the rest, forward slashes included, stays unchanged.
		assertEquals("\\\\?\\UNC\\" + longPath.substring(1), FileUtils.fixLongPathName(uncPath));
	}

	@Test
	void filesAreFoundRenamedAndDeleted(@TempDir Path dir)
		throws Exception
	{
		File file = Files.writeString(dir.resolve("a.txt"), "a").toFile();
		File renamed = dir.resolve("b.txt").toFile();

		assertTrue(FileUtils.fileExists(file));
		assertTrue(FileUtils.isFile(file));
		assertTrue(FileUtils.isDirectory(dir.toFile()));
		assertTrue(FileUtils.renameFile(file, renamed));
		// The second rename fails because the source no longer exists.
		assertFalse(FileUtils.renameFile(file, renamed));
		assertTrue(FileUtils.deleteFile(renamed));
		assertFalse(FileUtils.fileExists(renamed));
		// a file that is not there counts as deleted
		assertTrue(FileUtils.deleteFile(renamed));
	}

	@Test
	void aFailedDeleteIsReported(@TempDir Path dir)
		throws Exception
	{
		// a folder that is not empty cannot be deleted
		Path folder = Files.createDirectory(dir.resolve("full"));
		Files.writeString(folder.resolve("inner.txt"), "x");

		assertFalse(FileUtils.deleteFile(folder.toFile()));
		// the folder was moved to a temporary file of its own before the delete failed
		for (File leftover : new File(System.getProperty("java.io.tmpdir")).listFiles((theDir, theName) -> theName.startsWith("RASTmpFile")))
		{
			// The inner file goes first, since a folder that still holds a file cannot be deleted;
			// every RASTmpFile entry in the temporary folder is removed, not only those of this
			// run.
			new File(leftover, "inner.txt").delete();
			leftover.delete();
		}
	}
}
