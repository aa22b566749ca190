package com.ibm.xtools.ras.documentation.internal;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;

/**
 * File helpers of the documentation plug-in.
 */
public class FileUtilities
{
	/** Only static members. */
	private FileUtilities()
	{
	}

	/**
	 * @param thePath a file path, may be null
	 * @return true if the path names an existing file
	 */
	public static boolean isValidFilePath(String thePath)
	{
		return thePath != null && new File(thePath).isFile();
	}

	/**
	 * Finds a file of a plug-in, in the folder of the current locale where it has one
	 * (nl/&lt;language&gt;/&lt;country&gt;/, nl/&lt;language&gt;/), and returns its path in
	 * the file system.
	 * 
	 * @param thePath the path of the file in the plug-in
	 * @param theBundle the plug-in
	 * @return the absolute path of the file
	 * @throws IOException if the plug-in has no such file
	 */
	public static String getLocalizedFilePath(String thePath, Bundle theBundle)
		throws IOException
	{
		URL theURL = FileLocator.find(theBundle, new Path("$nl$").append(thePath), null); //$NON-NLS-1$
		if (theURL == null)
			throw new FileNotFoundException(thePath);
		return new File(FileLocator.toFileURL(theURL).getPath()).getAbsolutePath();
	}
}
