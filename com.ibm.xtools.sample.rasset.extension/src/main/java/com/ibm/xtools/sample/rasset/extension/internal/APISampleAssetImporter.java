package com.ibm.xtools.sample.rasset.extension.internal;

import com.ibm.xtools.ras.impord.IImportService;
import com.ibm.xtools.ras.impord.ImportPlugin;
import com.ibm.xtools.ras.impord.data.IImportDataModel;
import com.ibm.xtools.ras.impord.data.IImportDataModelFactory;
import com.ibm.xtools.ras.impord.data.internal.IImportDataModelExtension;
import com.ibm.xtools.sample.rasset.extension.l10n.internal.ResourceManager;

import java.net.URL;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;

/**
 * 
 * Extension of <code>IWorkspaceRunnable</code> that performs the import of the asset
 * in the RAS archive "RAS_API_ExampleAsset.ras" into the location of the current
 * Eclipse workspace.
 *
 */
public class APISampleAssetImporter implements IWorkspaceRunnable
{

	/**
	 * A path, relative to the extension bundle, that contains the sample RAS asset.
	 */
	private final String AssetLocation = "install/RAS_API_ExampleAsset.ras";
	
	/**
	 * Gets the location of the sample asset this importer imports.
	 * @return The bundle relative location of the RAS sample asset.
	 */
	protected String getAssetLocation()
	{
		return AssetLocation;
	}

	/**
	 * Implements the abstract <code>run( IProgressMonitor monitor)</code> method
	 * declared in <code>IWorkspaceRunnable</code>. Examine the status returned
	 * from the import operation and if it is an error, popup an error dialog
	 * to report the error status and details.
	 * 
	 * @param monitor a progress monitor, or null if progress
	 *    reporting is not desired
	 * @exception CoreException if this method execution fails.
	 * @see IWorkspaceRunnable
	 */

	public void run(IProgressMonitor monitor) throws CoreException
	{
		// Only an ERROR status reaches the user; OK, INFO, WARNING and CANCEL results end
		// silently. This method can run off the UI thread, so syncExec opens the dialog on the UI
		// thread and blocks here until it is closed.
		IStatus theStatus = performSampleAssetImport(monitor);
		if ( theStatus.getSeverity() == IStatus.ERROR)
		{
			Display theDefault = Display.getDefault();
			theDefault.syncExec( new ReportStatusRunnable(theStatus));
		}
	}

	/**
	 * Peform the import of the sample RAS asset. An import data model is created by the import
	 * data model factory and the RAS sample asset location is assigned to it (see
	 * RAS_API_ExampleAsset.ras in the /install subdirectory of this bundle). Overwrite options are
	 * set so that existing documents/members with the same name are overwritten without user
	 * prompting. If the data model is valid, the sample asset is imported.
	 * @param monitor a progress monitor, or null if progress
	 *    reporting is not desired
	 * @return The status generated from the operation.
	 */
	protected IStatus performSampleAssetImport(IProgressMonitor monitor )
	{
		IStatus status = null;
		
		try
		{
			IImportDataModelFactory theFactory = ImportPlugin.getImportDataModelFactory();
			// create a RAS import data model
			IImportDataModel dataModel = theFactory.createImportDataModel();
			
			// get the location of the sample asset.
			URL sampleAssetURL = ExtensionPlugin.getDefault().getBundle().getEntry(getAssetLocation());
			// The bundle entry URL is converted to a local file URL so that getPath() yields a
			// real file system path. If the entry is missing, getEntry returns null and the
			// resulting exception is caught below as an ERROR status.
			sampleAssetURL = Platform.asLocalURL(sampleAssetURL);
			Path sampleAssetPath = new Path( sampleAssetURL.getPath());
			
			dataModel.setAssetPath(sampleAssetPath.toOSString());
			
			IWorkspaceRoot workSpace = ResourcesPlugin.getWorkspace().getRoot();
			// This assumes the factory's model also implements the extension interface. Otherwise
			// the ClassCastException ends up in the catch below.
			IImportDataModelExtension dataModelExt = (IImportDataModelExtension) dataModel;
			// The import target is the workspace root's own folder on disk, not a project inside
			// it.
			String tProjectLocation = workSpace.getLocation().toOSString();
			dataModelExt.setTargetProjectLocation(tProjectLocation);
			
			// Set up the data model so that elements and documents with the same name
			// as those pre-existing are just overwritten.
			dataModelExt.setOverwriteWithoutPromptingOption(true);
			
			// Validation runs without progress reporting. A non-OK validation status is returned
			// unchanged and the import is skipped.
			status = dataModel.validateAll(null);
			
			if ( status.isOK())
			{
				// data model is valid - perform the import.
				IImportService importService = ImportPlugin.getImportService();
				status = importService.performImport(dataModel, monitor);
			}
		}
		catch( Exception e)
		{
			// Every exception becomes an ERROR status with code 0, so callers get a status instead
			// of a throw.
			status = 
			    new Status(
					IStatus.ERROR,
					ExtensionPlugin.getDefault().getBundle().getSymbolicName(),0,
					ResourceManager.getInstance().getString("_EXC_APISampleAssetImporter.EXCEPTION_ON_IMPORT"),e); //$NON-NLS-1$
		}
		return status;
	}
}
