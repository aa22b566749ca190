package com.ibm.xtools.ras.core.utils.internal;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Utilities to handle file related operations, especially with long
 * pathnames (path length higher than 260 char)on Windows systems
 * 
 */
public class FileUtils
{
	/**
	 * A missing or empty os.name property counts as not Windows.
	 */
	private static boolean isWindowsOS()
	{
		boolean isWindows = false;
		String os = System.getProperty("os.name"); //$NON-NLS-1$
		if(os != null && os.length() > 0)
		{
			isWindows = os.startsWith("Windows"); //$NON-NLS-1$
		}
		return isWindows;
	}
	
	public static boolean isLongPathName(String pathname)
	{
		return isLongPathName(new Path(pathname));
	}
	
	public static boolean isLongPathName(IPath path)
	{
		// A path is long only on Windows, only when absolute, and only when its OS form exceeds
		// 260 characters: a 261-character absolute path is long, a 260-character one is not.
		return 	isWindowsOS() &&
				(path != null) &&
				path.isAbsolute() && 
				(path.toOSString().length() > 260);
	}
	
	public static String fixLongPathName(String pathname)
	{
		return fixLongPathName(new Path(pathname));
	}
	
	public static String fixLongPathName(IPath path)
	{
		if(isWindowsOS())
		{
			// Windows accepts paths longer than 260 characters when given this prefix; UNC paths
			// take the UNC form instead.
			String prefix = "\\\\?\\"; //$NON-NLS-1$
			String UNCPrefix = prefix + "UNC\\"; //$NON-NLS-1$
			
			if(isLongPathName(path))
			{
				if(path.isUNC())
				{
					// A path already carrying the prefix is not prefixed a second time.
					if(!path.toOSString().startsWith(UNCPrefix))
					{
						return UNCPrefix + path.toOSString().substring(2);
					}
				}
				else
				{
					if(!path.toOSString().startsWith(prefix))
					{
						return prefix + path.toOSString();
					}
				}
			}
		}	
		// Short paths, and any path off Windows, come back in OS form without a prefix.
		return path.toOSString();
	}
	
	/**
     * Delete this file.
     * 
     * @param file file to delete
     * @return boolean true if file could be deleted, false otherwise
     */
    public static boolean deleteFile(File file)
    {
    	boolean success = false;
		// A file that is not there counts as deleted.
		if(fileExists(file))
		{
			success = file.delete();
			
			if(!success)
			{
				// If deletion fails, the file is moved to a unique name in the temporary directory
				// and deleted from there.
				File renamedFile;
				try
				{
					renamedFile = File.createTempFile("RASTmpFile", null); //$NON-NLS-1$
					renamedFile.delete();
				}
				catch(IOException e)
				{
					renamedFile = new File(System.getProperty("java.io.tmpdir"), "RASTmpFile"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				
				if(renameFile(file, renamedFile))
				{
					success = renamedFile.delete();
				}
				else if(FileUtils.isLongPathName(file.getAbsolutePath()))
				{
					File fixedFile = new File(fixLongPathName(file.getAbsolutePath()));
					success = fixedFile.renameTo(renamedFile) && renamedFile.delete();
				}
			}
		}
		else
		{
			success = true;
		}
		return success;
    }
    
	/**
	 * Search for the given file.  Return true if the file exists, false
	 * otherwise.
	 * 
	 * This method is more thorough than the java.io.File.exists
	 * equivalent in its search for a file that has a long pathname
	 * on Windows.
	 * 
	 * @param file file to search for
	 * @return boolean true if file exists, false otherwise
	 */
	public static boolean fileExists(File file)
	{
		boolean isFound = false;
		
		// The plain check runs first; the prefixed form is tried only for long paths.
		if(file.exists())
		{
			isFound = true;
		}
		else
		{
			if(FileUtils.isLongPathName(file.getAbsolutePath()))
			{
				File fixedFile = new File(fixLongPathName(file.getAbsolutePath()));
				isFound = fixedFile.exists();
			}
		}
		return isFound;
	}
	
	/**
	 * Rename the file <code>file</code> to <code>destFile</code>.
	 * Return true if the renaming succeeded, false otherwise.
	 * 
	 * This method is more thorough than the java.io.File.renameTo() 
	 * equivalent in its search for a file that has a long pathname
	 * on Windows.
     * 
	 * @param file file to rename
	 * @param destFile new name for file
	 * @return boolean true if renaming succeeded, false otherwise
	 */
	public static boolean renameFile(File file, File destFile)
    {
        boolean success = false;
                
        // A missing source makes the rename fail without any attempt.
        if(fileExists(file))
        {
        	success = file.renameTo(destFile);
            
            if(!success)
            {
				// Either path being long triggers a retry with both converted; a short one comes
				// back from fixLongPathName unchanged.
				if(FileUtils.isLongPathName(file.getAbsolutePath()) ||
						FileUtils.isLongPathName(destFile.getAbsolutePath()))
				{
					File fixedFile = new File(fixLongPathName(file.getAbsolutePath()));
					File fixedDestFile = new File(fixLongPathName(destFile.getAbsolutePath()));
					success = fixedFile.renameTo(fixedDestFile);
				}
            }
        }
        return success;
    }
	
	/**
	 * Return true if file can be found and is a file,
	 * false otherwise
	 * 
	 * This method is more thorough than the java.io.File.isFile 
	 * equivalent in its search for a file that has a long pathname
	 * on Windows.
     * 
	 * @param file file to handle
	 * @return boolean true if found and is a file, false otherwise
	 */
	public static boolean isFile(File file)
    {
        boolean isFile = false;
                
        // A file that cannot be found is never reported as a file; the long-path retry only
        // follows a failed plain check.
        if(fileExists(file))
        {
        	if(file.isFile())
        	{
        		isFile = true;
        	}
        	else
        	{
				if(FileUtils.isLongPathName(file.getAbsolutePath()))
				{
					File fixedFile = new File(fixLongPathName(file.getAbsolutePath()));
					isFile = fixedFile.isFile();
				}
        	}
        }
        return isFile;
    }
	
	/**
	 * Return true if file can be found and is a directory,
	 * false otherwise
	 * 
	 * This method is more thorough than the java.io.File.isDirectory 
	 * equivalent in its search for a file that has a long pathname
	 * on Windows.
     * 
	 * @param file file to handle
	 * @return boolean true if found and is a directory, false otherwise
	 */
	public static boolean isDirectory(File file)
    {
        boolean isDir = false;
                
        // Same order as isFile: existence first, then the plain check, then a long-path retry.
        if(fileExists(file))
        {
        	if(file.isDirectory())
        	{
        		isDir = true;
        	}
        	else
        	{
				if(FileUtils.isLongPathName(file.getAbsolutePath()))
				{
					File fixedFile = new File(fixLongPathName(file.getAbsolutePath()));
					isDir = fixedFile.isDirectory();
				}
        	}
        }
        return isDir;
    }
}
