package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository;

import com.ibm.xtools.ras.profile.core.IRASAssetReader;

import java.io.IOException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * An asset of the repository model: its id, version and name as its manifest gives them, the
 * root folder that holds it, its views and the assets it refers to.
 */
public interface RASRepositoryAsset extends EObject {

	/**
	 * @return the id of the asset, as read by {@link #refresh()}
	 */
	String getAssetId();

	/**
	 * @return the version of the asset, as read by {@link #refresh()}
	 */
	String getAssetVersion();

	/**
	 * @return the name of the asset, as read by {@link #refresh()}
	 */
	String getName();

	/**
	 * @return the root folder that holds the asset, or null while it is in no repository
	 */
	RASRepositoryRootFolder getRoot();

	/**
	 * @param theRoot the root folder to hold the asset
	 */
	void setRoot(RASRepositoryRootFolder theRoot);

	/**
	 * @return the assets this asset refers to, as {@link RASRepositoryAsset}
	 */
	EList getRelatedAssets();

	/**
	 * @return the views of the asset, as {@link RASRepositoryAssetView}
	 */
	EList getViews();

	/**
	 * @return a reader of the asset, opened; the caller closes it
	 * @throws IOException if the asset cannot be read
	 */
	IRASAssetReader getAssetReader() throws IOException;

	/**
	 * Reads the asset's id, version and name from its manifest.
	 * @return false if the asset cannot be read or its manifest is not a valid asset
	 */
	boolean refresh();

	/**
	 * Removes the asset, its views and the references to it from the repository model.
	 * @return the status of the deletion
	 */
	IStatus delete();

	/**
	 * Creates a view of the asset in a folder; an asset in no repository yet joins the root
	 * folder of that folder.
	 * @param theFolder the folder of the view
	 * @return the new view
	 */
	RASRepositoryAssetView createView(RASRepositoryFolder theFolder);
}
