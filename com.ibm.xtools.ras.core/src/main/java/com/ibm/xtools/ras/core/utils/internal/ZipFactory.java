package com.ibm.xtools.ras.core.utils.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Makes readers of zip files.
 */
public class ZipFactory
{
	/** Only static members. */
	private ZipFactory()
	{
		super();
	}

	/**
	 * @param zipFileName the path of the zip file
	 * @return a reader of the zip file
	 * @throws IOException if the file is no zip
	 */
	public static IZipReader createZipReader(String zipFileName)
		throws IOException
	{
		return new ZipReader(new File(zipFileName));
	}

	/**
	 * A reader that opens the zip for each call, so no file handle stays open.
	 */
	private static class ZipReader
		implements IZipReader
	{
		/** the zip file */
		private final File file;

		/** Checks that the file is a zip. */
		ZipReader(File file)
			throws IOException
		{
			this.file = file;
			new ZipFile(file).close();
		}

		public String[] getAllEntryNames()
			throws IOException
		{
			List names = new ArrayList();
			try (ZipFile zip = new ZipFile(file))
			{
				for (Enumeration entries = zip.entries(); entries.hasMoreElements();)
					names.add(((ZipEntry) entries.nextElement()).getName());
			}
			return (String[]) names.toArray(new String[names.size()]);
		}

		public boolean isDirectory(String entryName)
			throws IOException
		{
			try (ZipFile zip = new ZipFile(file))
			{
				ZipEntry entry = zip.getEntry(entryName);
				return (entry != null) ? entry.isDirectory() : contains(zip, folder(entryName));
			}
		}

		public boolean containsFile(String entryName)
			throws IOException
		{
			try (ZipFile zip = new ZipFile(file))
			{
				return zip.getEntry(entryName) != null || contains(zip, folder(entryName));
			}
		}

		public void unzipFile(String entryName, String targetFile, IProgressMonitor progressMonitor)
			throws IOException
		{
			try (ZipFile zip = new ZipFile(file))
			{
				ZipEntry entry = zip.getEntry(entryName);
				if (entry == null)
					throw new IOException(entryName);
				File target = new File(targetFile);
				if (target.getParentFile() != null)
					target.getParentFile().mkdirs();
				try (InputStream in = zip.getInputStream(entry);
					OutputStream out = new FileOutputStream(target))
				{
					in.transferTo(out);
				}
			}
			if (progressMonitor != null)
				progressMonitor.worked(1);
		}

		/** @return the name with a trailing slash */
		private static String folder(String entryName)
		{
			return entryName.endsWith("/") ? entryName : entryName + '/'; //$NON-NLS-1$
		}

		/** @return true if an entry lies under the folder */
		private static boolean contains(ZipFile zip, String folder)
		{
			for (Enumeration entries = zip.entries(); entries.hasMoreElements();)
			{
				if (((ZipEntry) entries.nextElement()).getName().startsWith(folder))
					return true;
			}
			return false;
		}
	}
}
