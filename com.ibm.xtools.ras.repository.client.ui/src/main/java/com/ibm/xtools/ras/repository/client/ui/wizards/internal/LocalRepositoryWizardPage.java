package com.ibm.xtools.ras.repository.client.ui.wizards.internal;

import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientImages;
import com.ibm.xtools.ras.repository.client.ui.l10n.internal.ResourceManager;

import java.io.File;

/**
 * The "New" wizard page of a local repository: the name of the repository instance and the
 * directory that holds its assets, which is created if it does not exist.
 */
public class LocalRepositoryWizardPage extends XDERepositoryWizardPage {

	/**
	 * Constructor for LocalRepositoryWizardPage. The directory proposed is one in the user's home.
	 */
	public LocalRepositoryWizardPage() {
		super(ResourceManager.getInstance().getString("LocalRepositoryWizardPage.PageTitle"), //$NON-NLS-1$
			ResourceManager.getInstance().getString("LocalRepositoryWizardPage.PageDescription"), //$NON-NLS-1$
			RepositoryClientImages.NEW_LOCAL_REPOSITORY_IMAGE,
			ResourceManager.getInstance().getString("LocalRepositoryWizardPage.DefaultName"), //$NON-NLS-1$
			new File(System.getProperty("user.home"), //$NON-NLS-1$
				ResourceManager.getInstance().getString("LocalRepositoryWizardPage.DefaultDirectory")).getPath(), null); //$NON-NLS-1$
	}

	/**
	 * Ensures that the name and the directory are filled in and that the directory is not a file.
	 */
	@Override
	protected void dialogChanged() {
		String message = null;
		if (getRepositoryName().length() == 0) {
			message = ResourceManager.getInstance().getString("LocalRepositoryWizardPage.NameEmptyMessage"); //$NON-NLS-1$
		} else if (getContainerName().length() == 0) {
			message = ResourceManager.getInstance().getString("LocalRepositoryWizardPage.ContainerEmptyMessage"); //$NON-NLS-1$
		} else if (new File(getContainerName()).isFile()) {
			message = ResourceManager.getInstance().getString("LocalRepositoryWizardPage.NotADirectoryMessage"); //$NON-NLS-1$
		}
		setErrorMessage(message);
		setPageComplete(message == null);
	}
}
