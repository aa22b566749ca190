package com.ibm.xtools.ras.impord.ui.internal;

import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.impord.ImportPlugin;
import com.ibm.xtools.ras.impord.data.IImportDataModel;
import com.ibm.xtools.ras.impord.data.internal.IImportDataModelExtension;
import com.ibm.xtools.ras.impord.internal.ImportDebugOptions;
import com.ibm.xtools.ras.impord.l10n.internal.ResourceManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The RAS asset import wizard (File > Import > RAS > RAS Asset): one page for the asset file or
 * manifest, the target project (an existing one, or a new one that the import creates) and the
 * folder in it, and the overwrite option, set on an import data model of the import plug-in's
 * factory. Finish runs the import service, which undoes a failed import; a project that the
 * wizard made for it is then deleted again, with its folder unless that was there before.
 */
public class ImportWizard
	extends Wizard
	implements IImportWizard
{
	/** the import data model that the page fills */
	private final IImportDataModel dataModel = ImportPlugin.getImportDataModelFactory().createImportDataModel();

	private ImportAssetPage page;

	/**
	 * Creates the wizard.
	 */
	public ImportWizard()
	{
		super();
		setWindowTitle(ResourceManager.getI18NString("ImportWizard.Title")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		((IImportDataModelExtension) dataModel).setTargetProjectLocation(ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString());
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages()
	{
		page = new ImportAssetPage(dataModel);
		addPage(page);
	}

	/**
	 * Creates the target project where it is new, imports the asset and refreshes the project.
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish()
	{
		final IProject theProject = ResourcesPlugin.getWorkspace().getRoot().getProject(page.getProjectName());
		final IStatus[] theStatus = {null};
		((IImportDataModelExtension) dataModel).setUIContext(getShell());
		try
		{
			getContainer().run(true, true, monitor -> {
				try
				{
					ResourcesPlugin.getWorkspace().run((IWorkspaceRunnable) m -> {
						boolean isNew = !theProject.exists();
						// a folder of the new project's name that is there already keeps its files
						File theDescription = theProject.getWorkspace().getRoot().getLocation().append(theProject.getName())
							.append(IProjectDescription.DESCRIPTION_FILE_NAME).toFile();
						boolean isFolderNew = !theDescription.getParentFile().exists(), isDescriptionNew = !theDescription.exists();
						if (isNew)
							theProject.create(m);
						theProject.open(m);
						theStatus[0] = ImportPlugin.getImportService().performImport(dataModel, m);
						if (isNew && theStatus[0].matches(IStatus.ERROR | IStatus.CANCEL))
						{
							theProject.delete(isFolderNew, true, m);
							if (isDescriptionNew)
								theDescription.delete();
						}
						else
							theProject.refreshLocal(IResource.DEPTH_INFINITE, m);
					}, monitor);
				}
				catch (CoreException e)
				{
					throw new InvocationTargetException(e);
				}
			});
		}
		catch (InvocationTargetException e)
		{
			Trace.catching(ImportPlugin.getDefault(), ImportDebugOptions.EXCEPTIONS_CATCHING, e);
			ErrorDialog.openError(getShell(), getWindowTitle(), null, e.getCause() instanceof CoreException
				? ((CoreException) e.getCause()).getStatus() : new org.eclipse.core.runtime.Status(IStatus.ERROR,
					ImportPlugin.getPluginId(), String.valueOf(e.getCause()), e.getCause()));
			return false;
		}
		catch (InterruptedException e)
		{
			return false;
		}
		if (theStatus[0].getSeverity() >= IStatus.WARNING)
			ErrorDialog.openError(getShell(), getWindowTitle(), null, theStatus[0]);
		if (theStatus[0].getSeverity() < IStatus.ERROR)
			dataModel.close();
		return theStatus[0].getSeverity() < IStatus.ERROR;
	}

	/**
	 * Drops the model's asset when the wizard is closed.
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#performCancel()
	 */
	public boolean performCancel()
	{
		dataModel.close();
		return true;
	}
}
