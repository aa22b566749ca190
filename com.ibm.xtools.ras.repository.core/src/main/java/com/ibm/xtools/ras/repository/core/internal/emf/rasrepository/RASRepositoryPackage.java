package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository;

import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.impl.RASRepositoryPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> of the repository model: the folders, asset views and assets that a data
 * store keeps and saves.
 */
public interface RASRepositoryPackage extends EPackage {

	/** The package name */
	String eNAME = "rasrepository"; //$NON-NLS-1$

	/** The package namespace URI */
	String eNS_URI = "http:///rasrepository.ecore"; //$NON-NLS-1$

	/** The package namespace name */
	String eNS_PREFIX = "rasrepository"; //$NON-NLS-1$

	/** The singleton instance of the package */
	RASRepositoryPackage eINSTANCE = RASRepositoryPackageImpl.init();

	/** @return the class of the resources: id, name */
	EClass getRASRepositoryResource();

	/** @return the class of the folders: children */
	EClass getRASRepositoryFolder();

	/** @return the class of the root folders: assets */
	EClass getRASRepositoryRootFolder();

	/** @return the class of the root folders of a directory: path */
	EClass getRASFileSystemRepositoryRootFolder();

	/** @return the class of the asset views: asset */
	EClass getRASRepositoryAssetView();

	/** @return the class of the assets: assetId, assetVersion, name, root, relatedAssets, views */
	EClass getRASRepositoryAsset();

	/** @return the class of the assets in a file: pathURL, lastModifiedDate */
	EClass getRASFileSystemRepositoryAsset();

	/** @return the class of the assets in a plug-in: assetURL, manifestReference, configurationElement */
	EClass getRASPluginRepositoryAsset();
}
