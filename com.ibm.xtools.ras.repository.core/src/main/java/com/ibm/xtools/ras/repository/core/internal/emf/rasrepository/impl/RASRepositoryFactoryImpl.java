/*
 * Builds the objects of the repository model. The create method maps an EClass of the package to
 * its implementation class, so EMF's reflective machinery gets the right subclass for each class
 * it meets. Each typed create method simply instantiates its implementation, with every feature
 * still unset.
 */
package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.impl;

import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASFileSystemRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASFileSystemRepositoryRootFolder;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASPluginRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryFactory;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryFolder;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryPackage;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryRootFolder;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b> of the repository model.
 */
public class RASRepositoryFactoryImpl extends EFactoryImpl implements RASRepositoryFactory {

	/**
	 * Creates the factory.
	 */
	public RASRepositoryFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		RASRepositoryPackage thePackage = (RASRepositoryPackage) getEPackage();
		// Classes are compared by identity, so eClass must be the very object this package
		// returns, not an equal-looking class of another package.
		if (eClass == thePackage.getRASRepositoryFolder())
			return createRASRepositoryFolder();
		if (eClass == thePackage.getRASRepositoryRootFolder())
			return createRASRepositoryRootFolder();
		if (eClass == thePackage.getRASFileSystemRepositoryRootFolder())
			return createRASFileSystemRepositoryRootFolder();
		if (eClass == thePackage.getRASRepositoryAssetView())
			return createRASRepositoryAssetView();
		if (eClass == thePackage.getRASFileSystemRepositoryAsset())
			return createRASFileSystemRepositoryAsset();
		if (eClass == thePackage.getRASPluginRepositoryAsset())
			return createRASPluginRepositoryAsset();
		// The resource class has no branch here, and neither does the plain asset class, whose
		// implementation is abstract; any class without a branch goes to EFactoryImpl's generic
		// create.
		return super.create(eClass);
	}

	public RASRepositoryRootFolder createRASRepositoryRootFolder() {
		return new RASRepositoryRootFolderImpl();
	}

	public RASFileSystemRepositoryRootFolder createRASFileSystemRepositoryRootFolder() {
		return new RASFileSystemRepositoryRootFolderImpl();
	}

	public RASRepositoryFolder createRASRepositoryFolder() {
		return new RASRepositoryFolderImpl();
	}

	/**
	 * The new view shows no asset until setAsset or an asset's createView fills it in, and until
	 * it is renamed it takes its asset's name.
	 */
	public RASRepositoryAssetView createRASRepositoryAssetView() {
		return new RASRepositoryAssetViewImpl();
	}

	/**
	 * The caller sets pathURL and then calls refresh, which reads the id, version and name and
	 * records the file's modification time.
	 */
	public RASFileSystemRepositoryAsset createRASFileSystemRepositoryAsset() {
		return new RASFileSystemRepositoryAssetImpl();
	}

	/**
	 * The assetURL must be set before refresh or getAssetReader, since the reader builds a URL
	 * from it.
	 */
	public RASPluginRepositoryAsset createRASPluginRepositoryAsset() {
		return new RASPluginRepositoryAssetImpl();
	}
}
