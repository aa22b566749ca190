package com.ibm.xtools.ras.export.ui.internal;

import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.export.ExportPlugin;
import com.ibm.xtools.ras.export.data.IDefaultExportDataModel;
import com.ibm.xtools.ras.export.data.internal.DefaultComponentExportDataModelImpl;
import com.ibm.xtools.ras.export.data.internal.DefaultExportDataModelImpl;
import com.ibm.xtools.ras.export.data.internal.DefaultWebserviceExportDataModelImpl;
import com.ibm.xtools.ras.export.engine.internal.ExportService;
import com.ibm.xtools.ras.export.internal.ExportDebugOptions;
import com.ibm.xtools.ras.export.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The RAS asset export wizard (File > Export > RAS > RAS Asset): a page for the asset, the asset
 * file, its format and the overwrite option, and a page for the artifacts; both set the
 * properties of the export data model of the asset's profile, whose validators check them.
 * Finish runs the export service on the model.
 */
public class ExportWizard
	extends Wizard
	implements IExportWizard
{
	/** the component profile, whose assets get the component export model */
	private static final String COMPONENT_PROFILE_ID = "1025A790-78D4-4f57-94CE-E65B23275FCD"; //$NON-NLS-1$

	/** the web-service profile, whose assets get the web-service export model */
	private static final String WEBSERVICE_PROFILE_ID = "710CA9C5-CA9C-4be2-BB1A-D23677C62A4C"; //$NON-NLS-1$

	/** the manifest selected when the wizard was started, or null */
	private IFile selectedManifest = null;

	/** the export data model of the chosen manifest, or null */
	private IDefaultExportDataModel dataModel = null;

	/** the file of the model's manifest */
	private IFile manifest = null;

	/** the pages */
	private ExportAssetPage assetPage;

	private ExportArtifactsPage artifactsPage;

	/**
	 * Creates the wizard.
	 */
	public ExportWizard()
	{
		super();
		setWindowTitle(ResourceManager.getI18NString("ExportWizard.Title", null)); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}

	/**
	 * Takes a selected manifest as the asset to export.
	 * 
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		Object theSelected = selection == null ? null : selection.getFirstElement();
		if (theSelected instanceof IFile && "rmd".equalsIgnoreCase(((IFile) theSelected).getFileExtension())) //$NON-NLS-1$
			selectedManifest = (IFile) theSelected;
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages()
	{
		assetPage = new ExportAssetPage(this, selectedManifest);
		artifactsPage = new ExportArtifactsPage(this);
		addPage(assetPage);
		addPage(artifactsPage);
	}

	/**
	 * Reads the manifest and makes the export data model of its profile for it; the asset file
	 * is proposed beside the manifest and the artifacts are looked for in its folder.
	 * 
	 * @param theManifest
	 *            the manifest file
	 * @return the model, or null if the manifest cannot be read
	 */
	IDefaultExportDataModel setManifest(IFile theManifest)
	{
		if (theManifest != null && theManifest.equals(manifest))
			return dataModel;
		manifest = theManifest;
		dataModel = null;
		if (theManifest != null && theManifest.exists() && theManifest.getLocation() != null)
		{
			try
			{
				Asset theAsset = (Asset) ProfileCorePlugin.getDefault().getRASProfileService()
					.getAssetReader(theManifest.getLocation().toString()).loadAsset();
				String theProfile = theAsset.getProfile() == null ? "" : String.valueOf(theAsset.getProfile().getIdHistory()); //$NON-NLS-1$
				dataModel = theProfile.indexOf(COMPONENT_PROFILE_ID) >= 0 ? new DefaultComponentExportDataModelImpl(theAsset)
					: theProfile.indexOf(WEBSERVICE_PROFILE_ID) >= 0 ? new DefaultWebserviceExportDataModelImpl(theAsset)
						: new DefaultExportDataModelImpl(theAsset);
				dataModel.setProperty(IDefaultExportDataModel.ARTIFACT_ROOT, theManifest.getLocation().removeLastSegments(1).toOSString());
				dataModel.setProperty(IDefaultExportDataModel.EXPORT_PATH,
					theManifest.getLocation().removeFileExtension().addFileExtension("ras").toOSString()); //$NON-NLS-1$
			}
			catch (Exception e)
			{
				Trace.catching(ExportPlugin.getDefault(), ExportDebugOptions.EXCEPTIONS_CATCHING, e);
			}
		}
		if (artifactsPage != null)
			artifactsPage.setDataModel(dataModel);
		return dataModel;
	}

	/**
	 * @return the export data model, or null while no manifest is read
	 */
	IDefaultExportDataModel getDataModel()
	{
		return dataModel;
	}

	/**
	 * Runs the export, and refreshes the workspace folder that the asset file is written to.
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish()
	{
		final IDefaultExportDataModel theModel = dataModel;
		final IStatus[] theStatus = {null};
		try
		{
			getContainer().run(true, true, monitor -> theStatus[0] = new ExportService().export(theModel, monitor));
		}
		catch (InvocationTargetException e)
		{
			Trace.catching(ExportPlugin.getDefault(), ExportDebugOptions.EXCEPTIONS_CATCHING, e);
			return false;
		}
		catch (InterruptedException e)
		{
			return false;
		}
		IPath theTarget = IPath.fromOSString(theModel.getPropertyAsString(IDefaultExportDataModel.EXPORT_PATH));
		IContainer theFolder = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(theTarget.removeLastSegments(1));
		if (theFolder != null)
		{
			try
			{
				theFolder.refreshLocal(IResource.DEPTH_ONE, null);
			}
			catch (CoreException e)
			{
				Trace.catching(ExportPlugin.getDefault(), ExportDebugOptions.EXCEPTIONS_CATCHING, e);
			}
		}
		if (theStatus[0].getSeverity() >= IStatus.WARNING)
			ErrorDialog.openError(getShell(), getWindowTitle(), null, theStatus[0]);
		return theStatus[0].getSeverity() < IStatus.ERROR;
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#canFinish()
	 */
	public boolean canFinish()
	{
		return dataModel != null && assetPage.isPageComplete() && artifactsPage.isPageComplete();
	}
}
