package com.ibm.xtools.ras.repository.datastore.core.internal;

import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.core.internal.RASRepositoryPermissionConstants;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryFolder;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryResource;

import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * A view of a resource of a data store's model: it shows the folder or asset view that it is
 * attached to, as an adapter, to the users of the repository.
 */
public abstract class RepositoryResourceViewImpl extends AdapterImpl implements IRASRepositoryResourceView {

	/** The store that made the view */
	protected AbstractRepositoryDataStore dataStore;

	/**
	 * @param theDataStore the store that makes the view
	 */
	protected RepositoryResourceViewImpl(AbstractRepositoryDataStore theDataStore) {
		dataStore = theDataStore;
	}

	/**
	 * A view is found again by the store that made it.
	 */
	public boolean isAdapterForType(Object theType) {
		return theType == dataStore;
	}

	/**
	 * @return the resource of the model that the view shows
	 */
	protected RASRepositoryResource getResource() {
		return (RASRepositoryResource) getTarget();
	}

	public String getId() {
		return getResource().getId();
	}

	public String getName() {
		return getResource().getName();
	}

	public IRASRepositoryFolderView getParent() {
		return (IRASRepositoryFolderView) dataStore.getView(getResource().eContainer());
	}

	public void move(IRASRepositoryFolderView theDestinationFolderView) throws NullPointerException, RASRepositoryPermissionException {
		dataStore.checkPermission(RASRepositoryPermissionConstants.MOVE, this);
		((RASRepositoryFolder) theDestinationFolderView.getNativeObject()).getChildren().add(getResource());
	}

	public boolean hasPermission(Object thePermission) {
		return dataStore.hasPermission(thePermission, this);
	}

	public Object getNativeObject() {
		return getTarget();
	}

	public Object getRepository() {
		return dataStore.getRepository();
	}
}
