/*
 * Configures the inherited repository creation wizard with DevWorks page text, banner image and
 * default name and location, read from the resource bundle once at class load. Only page
 * construction and the window title change, so finishing still runs the inherited performFinish
 * and doFinish path.
 */
package com.ibm.xtools.ras.repository.client.ui.wizards.internal;

import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientImages;
import com.ibm.xtools.ras.repository.client.ui.l10n.internal.ResourceManager;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class DevWorksRepositoryWizard extends XDERepositoryWizard {
    private static final String pageTitle = ResourceManager.getInstance().getString("DevWorksRepositoryWizard.PageTitle");
    private static final String pageDescription = ResourceManager.getInstance().getString("DevWorksRepositoryWizard.PageDescription");
    private static final String RepositoryName = ResourceManager.getInstance().getString("DevWorksRepositoryWizard.RepositoryName");
    private static final String RepositoryURL = ResourceManager.getInstance().getString("DevWorksRepositoryWizard.RepositoryLocation");

    /**
	 * Method addPages (in the superclass) adds wizard pages.
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
	    // The null context leaves the page's help id null, while the non-null name and location
	    // replace the page's own default values.
	    thePage = new XDERepositoryWizardPage(pageTitle, pageDescription, RepositoryClientImages.NEW_DW_REPOSITORY_IMAGE, RepositoryName, RepositoryURL, null);
		addPage(thePage);
	}

	/**
	 * Sets the wizard window title.
	 */
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		
		setWindowTitle(ResourceManager.getInstance().getString("DevWorksRepositoryWizard.title")); //$NON-NLS-1$
	}
}
