package com.ibm.xtools.ras.impord.action.internal;

import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.impord.ImportPlugin;
import com.ibm.xtools.ras.impord.internal.ImportDebugOptions;
import com.ibm.xtools.ras.impord.internal.ImportStatusCodes;
import com.ibm.xtools.ras.impord.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.impord.utils.internal.ImportExceptionUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Copies the files and folders of an asset to where the import puts them. A file that exists is
 * overwritten only when overwriting is allowed, else it is kept and a warning tells of it. The
 * first file that cannot be copied ends the copy with an error. Rollback deletes what the copy
 * made and puts the overwritten files back; finish drops the kept copies of those.
 */
public class CopyFilesImportAction
	extends AbstractImportAction
	implements IImportAction
{
	/** the files and folders to copy */
	private File[] sources;

	/** where each goes */
	private File[] targets;

	/** true if existing files are overwritten */
	private boolean overwrite;

	/** the files and folders made, in the order they were made */
	private List made = new ArrayList();

	/** the overwritten files, each with the copy kept for a rollback */
	private Map overwritten = new LinkedHashMap();

	/** the folder of the kept copies, or null */
	private File backupFolder = null;

	/**
	 * @param theSources the files and folders to copy
	 * @param theTargets where each goes, in the same order
	 * @param isOverwrite true if existing files are overwritten
	 */
	public CopyFilesImportAction(File[] theSources, File[] theTargets, boolean isOverwrite)
	{
		super();
		ImportExceptionUtils.checkForNullArguments(getClass(), new Object[] {theSources, theTargets});
		sources = theSources;
		targets = theTargets;
		overwrite = isOverwrite;
	}

	/**
	 * @see com.ibm.xtools.ras.impord.action.internal.IImportAction#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus execute(IProgressMonitor monitor)
	{
		MultiStatus theStatus = new MultiStatus(ImportPlugin.getPluginId(), ImportStatusCodes.IMPORT_ACTION_STATUS,
			ResourceManager.getI18NString("ImportAction.CopyFiles"), null); //$NON-NLS-1$
		for (int i = 0; i < sources.length; i++)
		{
			if (monitor != null && monitor.isCanceled())
				return cancelStatus();
			try
			{
				if (sources[i].isDirectory())
				{
					makeFolders(targets[i]);
					continue;
				}
				if (targets[i].exists())
				{
					if (!overwrite)
					{
						theStatus.merge(warningStatus(ResourceManager.getI18NString("_WARN_ImportAction.FileKept", targets[i].getPath()), null)); //$NON-NLS-1$
						continue;
					}
					keep(targets[i]);
				}
				makeFolders(targets[i].getParentFile());
				Files.copy(sources[i].toPath(), targets[i].toPath());
				made.add(targets[i]);
			}
			catch (IOException e)
			{
				Trace.catching(ImportPlugin.getDefault(), ImportDebugOptions.EXCEPTIONS_CATCHING, e);
				theStatus.merge(errorStatus(ResourceManager.getI18NString("_ERROR_ImportAction.CopyFailed", sources[i].getPath()), e)); //$NON-NLS-1$
				return theStatus;
			}
		}
		return theStatus;
	}

	/** Makes the folder and those above it that are missing, and notes them. */
	private void makeFolders(File theFolder)
		throws IOException
	{
		if (theFolder == null || theFolder.isDirectory())
			return;
		makeFolders(theFolder.getParentFile());
		if (!theFolder.mkdir())
			throw new IOException(theFolder.getPath());
		made.add(theFolder);
	}

	/** Moves an existing file aside, to be put back by a rollback. */
	private void keep(File theFile)
		throws IOException
	{
		if (backupFolder == null)
			backupFolder = Files.createTempDirectory("ras-import-backup").toFile(); //$NON-NLS-1$
		File theCopy = new File(backupFolder, String.valueOf(overwritten.size()));
		Files.move(theFile.toPath(), theCopy.toPath());
		overwritten.put(theFile, theCopy);
	}

	/**
	 * @see com.ibm.xtools.ras.impord.action.internal.IImportAction#rollback(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus rollback(IProgressMonitor monitor)
	{
		// what was made goes, the last first, so that folders are empty when their turn comes
		for (int i = made.size() - 1; i >= 0; i--)
			((File) made.get(i)).delete();
		made.clear();
		for (Object theEntry : overwritten.entrySet())
		{
			Map.Entry theFiles = (Map.Entry) theEntry;
			((File) theFiles.getValue()).renameTo((File) theFiles.getKey());
		}
		overwritten.clear();
		return finish(monitor);
	}

	/** Deletes the file, or the folder with what it holds; a link is deleted, not followed. */
	private static void delete(File theFile)
	{
		File[] theFiles = Files.isSymbolicLink(theFile.toPath()) ? null : theFile.listFiles();
		for (int i = 0; theFiles != null && i < theFiles.length; i++)
			delete(theFiles[i]);
		theFile.delete();
	}

	/**
	 * @see com.ibm.xtools.ras.impord.action.internal.IImportAction#finish(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus finish(IProgressMonitor monitor)
	{
		made.clear();
		for (Object theCopy : overwritten.values())
			delete((File) theCopy);
		overwritten.clear();
		if (backupFolder != null)
			backupFolder.delete();
		backupFolder = null;
		return OKStatus();
	}
}
