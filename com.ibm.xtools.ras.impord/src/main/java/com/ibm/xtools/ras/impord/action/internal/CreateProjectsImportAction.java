package com.ibm.xtools.ras.impord.action.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.impord.ImportPlugin;
import com.ibm.xtools.ras.impord.internal.ImportDebugOptions;
import com.ibm.xtools.ras.impord.internal.ImportStatusCodes;
import com.ibm.xtools.ras.impord.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.impord.utils.internal.ImportExceptionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;

/**
 * Makes the imported project folders projects of the workspace, named as their
 * <code>.project</code> files say, and opens them. A project folder in the workspace's own folder
 * gets the default location, any other keeps its place. A project that the workspace has is
 * opened and refreshed. Rollback removes the projects that execute created from the workspace
 * and leaves their files, which the copy's rollback removes.
 */
public class CreateProjectsImportAction
	extends AbstractImportAction
	implements IImportAction
{
	/** the imported project folders */
	private File[] folders;

	/** the projects created by execute */
	private List created = new ArrayList();

	/**
	 * @param theFolders the imported project folders, each holding a <code>.project</code> file
	 */
	public CreateProjectsImportAction(File[] theFolders)
	{
		super();
		ImportExceptionUtils.checkForNullArguments(getClass(), new Object[] {theFolders});
		folders = theFolders;
	}

	/**
	 * @see com.ibm.xtools.ras.impord.action.internal.IImportAction#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus execute(IProgressMonitor monitor)
	{
		IWorkspace theWorkspace = ResourcesPlugin.getWorkspace();
		for (int i = 0; i < folders.length; i++)
		{
			if (monitor != null && monitor.isCanceled())
				return cancelStatus();
			try
			{
				IPath theLocation = Path.fromOSString(folders[i].getAbsolutePath());
				IProjectDescription theDescription = theWorkspace.loadProjectDescription(theLocation
					.append(IProjectDescription.DESCRIPTION_FILE_NAME));
				IProject theProject = theWorkspace.getRoot().getProject(theDescription.getName());
				if (theLocation.equals(theWorkspace.getRoot().getLocation().append(theDescription.getName())))
					theDescription.setLocation(null);
				else
					theDescription.setLocation(theLocation);
				if (!theProject.exists())
				{
					theProject.create(theDescription, monitor);
					created.add(theProject);
				}
				theProject.open(monitor);
				theProject.refreshLocal(IResource.DEPTH_INFINITE, monitor);
			}
			catch (CoreException e)
			{
				Trace.catching(ImportPlugin.getDefault(), ImportDebugOptions.EXCEPTIONS_CATCHING, e);
				return errorStatus(ResourceManager.getI18NString("_ERROR_ImportAction.ProjectFailed", folders[i].getName()), e); //$NON-NLS-1$
			}
		}
		return OKStatus();
	}

	/**
	 * @see com.ibm.xtools.ras.impord.action.internal.IImportAction#rollback(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus rollback(IProgressMonitor monitor)
	{
		for (int i = created.size() - 1; i >= 0; i--)
		{
			try
			{
				((IProject) created.get(i)).delete(IResource.NEVER_DELETE_PROJECT_CONTENT | IResource.FORCE, monitor);
			}
			catch (CoreException e)
			{
				Trace.catching(ImportPlugin.getDefault(), ImportDebugOptions.EXCEPTIONS_CATCHING, e);
				Log.error(ImportPlugin.getDefault(), ImportStatusCodes.IMPORT_ACTION_STATUS, e.getLocalizedMessage(), e);
			}
		}
		created.clear();
		return OKStatus();
	}

	/**
	 * @see com.ibm.xtools.ras.impord.action.internal.IImportAction#finish(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus finish(IProgressMonitor monitor)
	{
		created.clear();
		return OKStatus();
	}
}
