/*
 * Tests the distribution zip helper against zips that the test writes on the fly into a JUnit
 * temporary folder. Each test gets a new helper whose name carries System.nanoTime(). After every
 * test, the helper's folder is cleaned. The export plug-in is started once, before all tests, when
 * the runtime has not started it already.
 */
package com.ibm.xtools.ras.export.utils.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.export.ExportPlugin;
import com.ibm.xtools.ras.export.internal.ExportStatusCodes;
import com.ibm.xtools.tests.PluginStarter;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Unzips distribution zips made by the test: plug-ins and features where the zip names
 * them, into plugins/ otherwise, never outside the helper's folder.
 */
class DistributionZipHelperTest
{
	@TempDir
	Path folder;

	DistributionZipHelper helper = new DistributionZipHelper("test-" + System.nanoTime()); //$NON-NLS-1$

	@BeforeAll
	static void start()
		throws Exception
	{
		// A null shared instance means no runtime started the plug-in, so the test starts one
		// itself.
		if (ExportPlugin.getDefault() == null)
			PluginStarter.start(new ExportPlugin(), ExportPlugin.getPluginId());
	}

	@AfterEach
	void clean()
	{
		helper.clean(false);
	}

	private IPath zip(String... entries)
		throws IOException
	{
		Path zip = folder.resolve("dist.zip"); //$NON-NLS-1$
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip)))
		{
			for (String entry : entries)
			{
				out.putNextEntry(new ZipEntry(entry));
				if (!entry.endsWith("/")) //$NON-NLS-1$
					out.write(entry.getBytes());
				out.closeEntry();
			}
		}
		// unzip takes an Eclipse IPath, so the java.nio path is converted.
		return org.eclipse.core.runtime.Path.fromOSString(zip.toString());
	}

	private Path unzipped(String entry)
	{
		// Resolves against the helper's folder, so "../escape.txt" points to that folder's parent.
		return helper.getPath().toFile().toPath().resolve(entry);
	}

	@Test
	void featuresAndPluginsKeepTheirFolders()
		throws Exception
	{
		// "../escape.txt" would leave the helper's folder; the unzip must still be OK and that
		// entry must be skipped.
		IStatus status = helper.unzip(zip("features/", "features/f_1.0/feature.xml", //$NON-NLS-1$ //$NON-NLS-2$
			"plugins/a.b_1.0.0/plugin.xml", "../escape.txt"), null); //$NON-NLS-1$ //$NON-NLS-2$

		assertTrue(status.isOK(), status.toString());
		assertEquals("features/f_1.0/feature.xml", Files.readString(unzipped("features/f_1.0/feature.xml"))); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(Files.isRegularFile(unzipped("plugins/a.b_1.0.0/plugin.xml"))); //$NON-NLS-1$
		assertFalse(Files.exists(unzipped("../escape.txt"))); //$NON-NLS-1$
		assertEquals(DistributionZipHelper.getRootPath().append(helper.getPath().lastSegment()), helper.getPath());
	}

	@Test
	void bareContentsGoIntoPlugins()
		throws Exception
	{
		// Neither entry is under plugins/ or features/, so both go under plugins/, e.g. "c.d.jar"
		// becomes "plugins/c.d.jar".
		assertTrue(helper.unzip(zip("a.b_1.0.0/META-INF/MANIFEST.MF", "c.d.jar"), null).isOK()); //$NON-NLS-1$ //$NON-NLS-2$

		assertTrue(Files.isRegularFile(unzipped("plugins/a.b_1.0.0/META-INF/MANIFEST.MF"))); //$NON-NLS-1$
		assertTrue(Files.isRegularFile(unzipped("plugins/c.d.jar"))); //$NON-NLS-1$
	}

	@Test
	void aBrokenZipIsAnErrorAndLeavesNothing()
		throws Exception
	{
		assertTrue(helper.unzip(zip("plugins/x/plugin.xml"), null).isOK()); //$NON-NLS-1$
		Path broken = Files.writeString(folder.resolve("broken.zip"), "no zip"); //$NON-NLS-1$ //$NON-NLS-2$

		IStatus status = helper.unzip(org.eclipse.core.runtime.Path.fromOSString(broken.toString()), null);

		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals(ExportStatusCodes.ERROR_DISTRIBUTION_ZIP_FAILURE, status.getCode());
		assertTrue(status.getMessage().contains(broken.toString()), status.getMessage());
		assertFalse(Files.exists(helper.getPath().toFile().toPath()));
	}

	@Test
	void nullOrBlankArgumentsAreRefused()
	{
		// A name of only blanks is refused just as null is, with the same message.
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new DistributionZipHelper(" ")); //$NON-NLS-1$
		assertEquals("The argument name must not be null or blank.", e.getMessage()); //$NON-NLS-1$
		assertThrows(IllegalArgumentException.class, () -> helper.unzip(null, null));
	}
}
