/*
 * Gives each element of the Repositories view its text and image by testing its type in turn:
 * repository client, resource view (folder or asset view), related asset. Elements matching none
 * fall back to the JFace default text and to the workbench's shared folder image. A repository's
 * image follows its open state, so a viewer refresh after open or close changes it.
 */
package com.ibm.xtools.ras.repository.client.ui.views.internal;

import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryClient;
import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientImages;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * The labels of the Repositories view: a repository by its name, open or closed; a folder or
 * asset view by its name; a related asset by its name.
 */
public class RepositoryLabelProvider
	extends LabelProvider
{
	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object theElement)
	{
		// One branch covers both folder and asset views, since both are resource views.
		if (theElement instanceof IRASRepositoryClient)
			return ((IRASRepositoryClient) theElement).getName();
		if (theElement instanceof IRASRepositoryResourceView)
			return ((IRASRepositoryResourceView) theElement).getName();
		if (theElement instanceof IRASRepositoryAsset)
			return ((IRASRepositoryAsset) theElement).getName();
		// JFace's default gives the element's toString, or an empty string for null.
		return super.getText(theElement);
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object theElement)
	{
		// The image depends only on whether the repository is open when the label is asked for.
		if (theElement instanceof IRASRepositoryClient)
			return ((IRASRepositoryClient) theElement).isOpen() ? RepositoryClientImages.Repository_Image
				: RepositoryClientImages.Repository_OfflineImage;
		if (theElement instanceof IRASRepositoryAssetView)
			return RepositoryClientImages.Asset_Image;
		if (theElement instanceof IRASRepositoryAsset)
			return RepositoryClientImages.Related_Asset_Image;
		// Folder views have no branch of their own, so they, and any element of an unknown type,
		// get the shared folder image.
		return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
	}
}
