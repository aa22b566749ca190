package com.ibm.xtools.ras.repository.core.internal;

import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.l10n.internal.ResourceManager;

/**
 * The root folder that a closed repository shows: it is empty, grants no permission and
 * refuses every change.
 */
public class ClosedRASRepositoryRootFolderViewImpl implements IRASRepositoryRootFolderView {

	/** The closed repository */
	protected Object repository;

	/**
	 * Creates the root folder of a closed repository.
	 * @param theRepository the repository
	 */
	public ClosedRASRepositoryRootFolderViewImpl(Object theRepository) {
		repository = theRepository;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView#getChildren()
	 */
	public IRASRepositoryResourceView[] getChildren() {
		return new IRASRepositoryResourceView[0];
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView#createFolder(java.lang.String)
	 */
	public IRASRepositoryFolderView createFolder(String theName) throws RASRepositoryPermissionException {
		throw new RASRepositoryPermissionException(RASRepositoryPermissionConstants.CREATE_FOLDER_VIEW, ResourceManager.getInstance().getString(
				"_EXC_ClosedRASRepositoryRootFolderView.RepositoryClosed")); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView#getId()
	 */
	public String getId() {
		return null;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView#getName()
	 */
	public String getName() {
		return ""; //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView#getParent()
	 */
	public IRASRepositoryFolderView getParent() {
		return null;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView#move(com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView)
	 */
	public void move(IRASRepositoryFolderView theDestinationFolderView) throws RASRepositoryPermissionException {
		throw new RASRepositoryPermissionException(RASRepositoryPermissionConstants.MOVE, ResourceManager.getInstance().getString(
				"_EXC_ClosedRASRepositoryRootFolderView.RepositoryClosed")); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView#hasPermission(java.lang.Object)
	 */
	public boolean hasPermission(Object thePermission) {
		return false;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView#getNativeObject()
	 */
	public Object getNativeObject() {
		return null;
	}

	/**
	 * @see com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView#getRepository()
	 */
	public Object getRepository() {
		return repository;
	}
}
