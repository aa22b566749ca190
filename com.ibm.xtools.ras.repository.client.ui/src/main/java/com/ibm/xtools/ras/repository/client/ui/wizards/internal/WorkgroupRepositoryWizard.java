package com.ibm.xtools.ras.repository.client.ui.wizards.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryService;
import com.ibm.xtools.ras.repository.client.internal.RepositoryClientPlugin;
import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientImages;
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
 * The new Workgroup repository wizard: a repository instance of the Workgroup repository server
 * at a URL, created through the repository service. It runs like the XDE wizard, on its page with
 * the Workgroup strings and banner.
 */
public class WorkgroupRepositoryWizard extends XDERepositoryWizard {

	/** The repository type, the id of the Workgroup client provider */
	public static final String WORKGROUP_REPOSITORY_TYPE = "com.ibm.xtools.ras.repository.client.workgroup"; //$NON-NLS-1$

	/**
	 * Method addPages (in the superclass) adds wizard pages.
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
		ResourceManager theManager = ResourceManager.getInstance();
		thePage = new XDERepositoryWizardPage(theManager.getString("WorkgroupRepositoryWizard.PageTitle"), //$NON-NLS-1$
			theManager.getString("WorkgroupRepositoryWizard.PageDescription"), RepositoryClientImages.NEW_WG_REPOSITORY_IMAGE, //$NON-NLS-1$
			theManager.getString("WorkgroupRepositoryWizard.RepositoryName"), //$NON-NLS-1$
			theManager.getString("WorkgroupRepositoryWizard.RepositoryLocation"), XDERepositoryWizardPage.DEFAULT_CONTEXT_HELP_ID); //$NON-NLS-1$
		addPage(thePage);
	}

	/**
	 * The worker method. It creates the Workgroup repository at the URL.
	 */
	@Override
	protected boolean doFinish(String containerName, String repositoryName, IProgressMonitor monitor)
		throws CoreException {
		try {
			IRASRepositoryService theService = RepositoryClientPlugin.getDefault().getRASRepositoryService();
			return theService.createRepositoryInstance(WORKGROUP_REPOSITORY_TYPE, repositoryName, containerName) != null;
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
		setWindowTitle(ResourceManager.getInstance().getString("WorkgroupRepositoryWizard.title")); //$NON-NLS-1$
	}
}
