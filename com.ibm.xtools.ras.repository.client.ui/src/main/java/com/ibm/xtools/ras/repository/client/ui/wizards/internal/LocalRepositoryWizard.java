package com.ibm.xtools.ras.repository.client.ui.wizards.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryService;
import com.ibm.xtools.ras.repository.client.internal.RepositoryClientPlugin;
import com.ibm.xtools.ras.repository.client.local.internal.LocalRepositoryClient;
import com.ibm.xtools.ras.repository.client.local.internal.LocalRepositoryClientInitializeData;
import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientUIDebugOptions;
import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientUIPlugin;
import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientUIStatusCodes;
import com.ibm.xtools.ras.repository.client.ui.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * The new local repository wizard: a repository instance over a directory of asset files,
 * created through the repository service. It runs like the XDE wizard, on its own page.
 */
public class LocalRepositoryWizard extends XDERepositoryWizard {

	/**
	 * Method addPages (in the superclass) adds wizard pages.
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
		thePage = new LocalRepositoryWizardPage();
		addPage(thePage);
	}

	/**
	 * The worker method. It creates the local repository over the directory.
	 */
	@Override
	protected boolean doFinish(String containerName, String repositoryName, IProgressMonitor monitor)
		throws CoreException {
		try {
			IRASRepositoryService theService = RepositoryClientPlugin.getDefault().getRASRepositoryService();
			return theService.createRepositoryInstance(LocalRepositoryClient.LOCAL_REPOSITORY_TYPE, repositoryName,
				new LocalRepositoryClientInitializeData(containerName)) != null;
		} catch (RASRepositoryPermissionException e) {
			Trace.catching(RepositoryClientUIPlugin.getDefault(), RepositoryClientUIDebugOptions.EXCEPTIONS_CATCHING, e);
			Log.error(RepositoryClientUIPlugin.getDefault(), RepositoryClientUIStatusCodes.ERROR_INVALID_PERMISSION,
				e.getLocalizedMessage(), e);
		}
		return false;
	}

	/**
	 * Sets the wizard window title.
	 */
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		setWindowTitle(ResourceManager.getInstance().getString("LocalRepositoryWizard.title")); //$NON-NLS-1$
	}
}
