/*
 * Shows a folder of a data store's model to the repository's users. Children and new folders are
 * model objects that come back through dataStore.getView as the store's views. Making a folder
 * asks the store for the CREATE_FOLDER_VIEW permission first.
 */
package com.ibm.xtools.ras.repository.datastore.core.internal;

import com.ibm.xtools.ras.repository.core.exception.internal.RASRepositoryPermissionException;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.core.internal.RASRepositoryPermissionConstants;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryFolder;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * The view of a folder of a data store's model.
 */
public class RepositoryFolderViewImpl extends RepositoryResourceViewImpl implements IRASRepositoryFolderView {

	/**
	 * @param theDataStore the store that makes the view
	 */
	protected RepositoryFolderViewImpl(AbstractRepositoryDataStore theDataStore) {
		super(theDataStore);
	}

	/**
	 * Gives one view per model child, in the model list's order; an empty folder gives an empty
	 * array, never null.
	 */
	public IRASRepositoryResourceView[] getChildren() {
		List theChildren = ((RASRepositoryFolder) getTarget()).getChildren();
		IRASRepositoryResourceView[] theViews = new IRASRepositoryResourceView[theChildren.size()];
		for (int i = 0; i < theViews.length; i++) {
			// A child may be a folder or an asset view, so the element type is the common resource
			// view interface.
			theViews[i] = (IRASRepositoryResourceView) dataStore.getView((EObject) theChildren.get(i));
		}
		return theViews;
	}

	public IRASRepositoryFolderView createFolder(String theName) throws RASRepositoryPermissionException {
		// The permission is checked before createFolder, so a denied request leaves the model
		// folder unchanged.
		dataStore.checkPermission(RASRepositoryPermissionConstants.CREATE_FOLDER_VIEW, this);
		return (IRASRepositoryFolderView) dataStore.getView(((RASRepositoryFolder) getTarget()).createFolder(theName));
	}
}
