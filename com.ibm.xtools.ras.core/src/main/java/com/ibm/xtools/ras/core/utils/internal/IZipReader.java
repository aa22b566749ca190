package com.ibm.xtools.ras.core.utils.internal;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Reads the entries of a zip file.
 */
public interface IZipReader
{
	/**
	 * @return the names of all entries of the zip
	 * @throws IOException if the zip cannot be read
	 */
	public String[] getAllEntryNames()
		throws IOException;

	/**
	 * @param entryName an entry name
	 * @return true if the entry is a folder, or a name under which other entries lie
	 * @throws IOException if the zip cannot be read
	 */
	public boolean isDirectory(String entryName)
		throws IOException;

	/**
	 * @param entryName an entry name, a file or a folder
	 * @return true if the zip holds the entry, or entries under it
	 * @throws IOException if the zip cannot be read
	 */
	public boolean containsFile(String entryName)
		throws IOException;

	/**
	 * Writes one entry of the zip to a file, making its folders.
	 * @param entryName the entry name
	 * @param targetFile the path of the file to write
	 * @param progressMonitor the progress monitor, may be null
	 * @throws IOException if the entry cannot be read or the file written
	 */
	public void unzipFile(String entryName, String targetFile, IProgressMonitor progressMonitor)
		throws IOException;
}
