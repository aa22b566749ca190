package com.ibm.xtools.ras.repository.client.ui.views.internal;

import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryClient;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryService;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryRootFolderView;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The contents of the Repositories view: the repository instances of the repository service (the
 * input), under each the folders and asset views of its root folder view (none while it is
 * closed), and under an asset view the related assets of its asset.
 */
public class RepositoryContentProvider
	implements ITreeContentProvider
{
	/**
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object theInput)
	{
		return theInput instanceof IRASRepositoryService ? ((IRASRepositoryService) theInput).getRepositoryInstances() : new Object[0];
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object theParent)
	{
		if (theParent instanceof IRASRepositoryClient)
		{
			IRASRepositoryClient theClient = (IRASRepositoryClient) theParent;
			IRASRepositoryRootFolderView theRoot = theClient.isOpen() ? theClient.getRepositoryRootFolder() : null;
			return theRoot == null ? new Object[0] : theRoot.getChildren();
		}
		if (theParent instanceof IRASRepositoryFolderView)
			return ((IRASRepositoryFolderView) theParent).getChildren();
		if (theParent instanceof IRASRepositoryAssetView)
		{
			IRASRepositoryAsset theAsset = ((IRASRepositoryAssetView) theParent).getAsset();
			return theAsset == null ? new Object[0] : theAsset.getRelatedAssets();
		}
		return new Object[0];
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	public Object getParent(Object theElement)
	{
		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object theElement)
	{
		if (theElement instanceof IRASRepositoryClient)
			return ((IRASRepositoryClient) theElement).isOpen();
		return getChildren(theElement).length > 0;
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose()
	{
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer theViewer, Object theOldInput, Object theNewInput)
	{
	}
}
