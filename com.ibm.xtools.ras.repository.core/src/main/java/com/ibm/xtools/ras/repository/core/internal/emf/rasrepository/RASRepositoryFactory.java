package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository;

import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.impl.RASRepositoryFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> of the repository model.
 */
public interface RASRepositoryFactory extends EFactory {

	/** The singleton instance of the factory */
	RASRepositoryFactory eINSTANCE = new RASRepositoryFactoryImpl();

	/** @return a new root folder */
	RASRepositoryRootFolder createRASRepositoryRootFolder();

	/** @return a new root folder of a directory */
	RASFileSystemRepositoryRootFolder createRASFileSystemRepositoryRootFolder();

	/** @return a new folder */
	RASRepositoryFolder createRASRepositoryFolder();

	/** @return a new asset view */
	RASRepositoryAssetView createRASRepositoryAssetView();

	/** @return a new asset in a file */
	RASFileSystemRepositoryAsset createRASFileSystemRepositoryAsset();

	/** @return a new asset in a plug-in */
	RASPluginRepositoryAsset createRASPluginRepositoryAsset();
}
