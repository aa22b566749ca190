package com.ibm.xtools.ras.impord.internal;

import com.ibm.xtools.ras.impord.IImportService;
import com.ibm.xtools.ras.impord.ImportPlugin;
import com.ibm.xtools.ras.impord.action.internal.CopyFilesImportAction;
import com.ibm.xtools.ras.impord.action.internal.CreateProjectsImportAction;
import com.ibm.xtools.ras.impord.action.internal.DeployPluginsImportAction;
import com.ibm.xtools.ras.impord.action.internal.IImportAction;
import com.ibm.xtools.ras.impord.data.IImportDataModel;
import com.ibm.xtools.ras.impord.data.internal.IImportDataModelExtension;
import com.ibm.xtools.ras.impord.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.impord.utils.internal.ImportExceptionUtils;
import com.ibm.xtools.ras.impord.utils.internal.ImportUtils;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Imports an asset in steps: its files are copied (deployables to the install site, projects to
 * the target project location, other artifacts to the target folder there, and the manifest to
 * its folder when it is saved), its plug-ins deployed, and its projects made workspace projects.
 * A step that ends in an error or is cancelled undoes the steps done so far, the last first;
 * otherwise all steps are finished.
 */
public class ImportServiceImpl
	implements IImportService
{
	/**
	 * @see com.ibm.xtools.ras.impord.IImportService#performImport(com.ibm.xtools.ras.impord.data.IImportDataModel, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus performImport(IImportDataModel dataModel, IProgressMonitor monitor)
	{
		ImportExceptionUtils.checkForNullArguments(getClass(), new Object[] {dataModel});
		IStatus theValidation = dataModel.validateAll(monitor);
		if (!theValidation.isOK())
			return theValidation;
		IImportAction[] theActions = createActions((IImportDataModelExtension) dataModel, monitor);
		List theStatuses = new ArrayList();
		boolean isFailed = false;
		int theDone = 0;
		while (theDone < theActions.length && !isFailed)
		{
			IStatus theStatus = theActions[theDone++].execute(monitor);
			theStatuses.add(theStatus);
			isFailed = theStatus.matches(IStatus.ERROR | IStatus.CANCEL);
		}
		for (int i = theDone - 1; i >= 0; i--)
		{
			IStatus theStatus = isFailed ? theActions[i].rollback(monitor) : theActions[i].finish(monitor);
			if (!theStatus.isOK())
				theStatuses.add(theStatus);
		}
		String theMessage = ResourceManager.getI18NString(isFailed ? "_ERROR_ImportService.RolledBack" : "ImportService.Imported", //$NON-NLS-1$ //$NON-NLS-2$
			dataModel.getAssetPath());
		return new MultiStatus(ImportPlugin.getPluginId(), ImportStatusCodes.IMPORT_SERVICE_STATUS,
			(IStatus[]) theStatuses.toArray(new IStatus[theStatuses.size()]), theMessage, null);
	}

	/**
	 * @return the steps of the import of the model's asset
	 */
	private IImportAction[] createActions(IImportDataModelExtension theModel, IProgressMonitor monitor)
	{
		Asset theAsset = theModel.getAsset(monitor);
		File theAssetFolder = ImportUtils.getAssetFolder(theAsset);
		List theProjects = Arrays.asList(theModel.getProjectsInAsset(monitor));
		String[] thePlugins = theModel.getDeployablePluginsInAsset(monitor);
		IPath[] thePaths = ImportUtils.getArtifactPaths(theAsset);
		List theSources = new ArrayList();
		List theTargets = new ArrayList();
		for (int i = 0; i < thePaths.length; i++)
		{
			File theTarget;
			if (ImportUtils.isDeployable(thePaths[i]))
				theTarget = new File(theModel.getDeployablesInstallSite(), thePaths[i].toOSString());
			else if (theProjects.contains(thePaths[i].segment(0)))
				theTarget = new File(theModel.getTargetProjectLocation(), thePaths[i].toOSString());
			else
				theTarget = new File(resolve(theModel.getTargetProjectLocation(), theModel.getTargetFolder()), thePaths[i].toOSString());
			theSources.add(new File(theAssetFolder, thePaths[i].toOSString()));
			theTargets.add(theTarget);
		}
		if (theModel.getSaveManifestOption().booleanValue())
		{
			File theManifest = new File(theAsset.getAssetReader().getAssetPath());
			theSources.add(theManifest);
			theTargets.add(new File(resolve(theModel.getTargetProjectLocation(), theModel.getManifestFolder()), theManifest.getName()));
		}
		List theActions = new ArrayList();
		theActions.add(new CopyFilesImportAction((File[]) theSources.toArray(new File[theSources.size()]),
			(File[]) theTargets.toArray(new File[theTargets.size()]), theModel.getOverwriteWithoutPromptingOption().booleanValue()));
		// the plug-ins come before the projects, which may need what they contribute
		if (thePlugins.length > 0)
			theActions.add(new DeployPluginsImportAction(thePlugins, theModel.getDeployablesInstallSite()));
		if (!theProjects.isEmpty())
		{
			File[] theFolders = new File[theProjects.size()];
			for (int i = 0; i < theFolders.length; i++)
				theFolders[i] = new File(theModel.getTargetProjectLocation(), (String) theProjects.get(i));
			theActions.add(new CreateProjectsImportAction(theFolders));
		}
		return (IImportAction[]) theActions.toArray(new IImportAction[theActions.size()]);
	}

	/**
	 * @return the folder, which lies in the location unless it is absolute
	 */
	private static File resolve(String theLocation, String theFolder)
	{
		File theFile = new File(theFolder);
		return theFile.isAbsolute() ? theFile : new File(theLocation, theFolder);
	}
}
