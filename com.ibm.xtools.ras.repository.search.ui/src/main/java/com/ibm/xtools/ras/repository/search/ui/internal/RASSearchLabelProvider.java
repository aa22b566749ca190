package com.ibm.xtools.ras.repository.search.ui.internal;

import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryClient;
import com.ibm.xtools.ras.repository.client.utils.internal.RepositoryUtils;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryResult;
import com.ibm.xtools.ras.repository.search.ui.l10n.internal.ResourceManager;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Default label provider used by the dialog
 * Includes display of both asset names and repository names in the result list
 * The display of this names can be sorted by asset names or repository names
 */
public class RASSearchLabelProvider extends LabelProvider {

	/**
	 * Only SORT_REPOSITORY changes the text. SORT_ASSET, SORT_RANKING and the unset default 0 all
	 * put the asset name first.
	 */
	public static final int SORT_ASSET = 1;
	public static final int SORT_REPOSITORY = 2;
	public static final int SORT_RANKING = 3;
	
	
	/**
	 * Stays 0 until setOrder is called.
	 */
	private int fOrder;

	/**
	 * Creates a label provider
	 */
	public RASSearchLabelProvider() {
	}

	/** 
	 * Sets the order flag - sets the order for the sorting by asset or repository
	 * @param orderFlag sort order flag to set
	 */
	public void setOrder(int orderFlag) {
		fOrder= orderFlag;
	}

	/** 
	 * Returns the order flag.
	 * @return order flag
	 */
	public int getOrder() {
		return fOrder;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object obj) {
		String name= null;
		String assetName= null;
		String repositoryName = null;
		String ranking = null;
		if (obj instanceof IRASRepositoryQueryResult) {
			IRASRepositoryQueryResult resultObj = (IRASRepositoryQueryResult) obj;
			assetName= RepositoryUtils.constructLogicalPath(resultObj.getRepositoryAssetView());
			// Assumes the asset view's repository is an IRASRepositoryClient.
			repositoryName= ((IRASRepositoryClient)resultObj.getRepositoryAssetView().getRepository()).getName();
			ranking = String.valueOf(resultObj.getRanking());
			if( fOrder == SORT_REPOSITORY) {
				// The same format key is used with the first two arguments swapped, so the sort
				// key is shown first. Ranking is always third.
				name = ResourceManager.getInstance().getString("RASSearchLabelProvider.text", new String[]{repositoryName, assetName, ranking}); //$NON-NLS-1$
			}
			else {
				name = ResourceManager.getInstance().getString("RASSearchLabelProvider.text", new String[]{assetName, repositoryName, ranking}); //$NON-NLS-1$
			}
		}
		// Objects that are not query results get empty text.
		if (name == null)
			return ""; //$NON-NLS-1$
		return name;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object obj) {
		// Return the related asset icon instead if needed
		if(obj instanceof IRASRepositoryQueryResult) {
			IRASRepositoryQueryResult queryResult = (IRASRepositoryQueryResult)obj;
			IRASRepositoryAssetView assetView = queryResult.getRepositoryAssetView();
			IRASRepositoryAsset[] relatedAssets = assetView.getAsset().getRelatedAssets();
			// Any related asset at all selects the related icon. A null array is treated as having
			// none.
			if(relatedAssets != null && relatedAssets.length > 0) {
				return SearchUIImages.Related_Asset_Image;
			}
		}
	
		//Otherwise return the regular icon
		return SearchUIImages.Asset_Image;
	}
}
