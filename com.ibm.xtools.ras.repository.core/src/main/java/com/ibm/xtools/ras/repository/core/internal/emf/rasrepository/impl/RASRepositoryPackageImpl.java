/*
 * Builds the repository's Ecore package in code. Init makes the single instance and calls
 * createPackageContents, which creates each class with its supertype, attributes and references
 * through three small helpers. The package is then frozen and put in the global package registry
 * under its namespace URI, where XMI loading can find it by that URI. The class fields filled
 * during the build are what the getters return, and the model objects' eStaticClass methods use
 * them to look up features by name. Two separate hierarchies result, resources and assets, joined
 * by the assets, root, views and asset references.
 */
package com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.impl;

import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASFileSystemRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASFileSystemRepositoryRootFolder;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASPluginRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryFactory;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryFolder;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryPackage;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryResource;
import com.ibm.xtools.ras.repository.core.internal.emf.rasrepository.RASRepositoryRootFolder;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The <b>Package</b> of the repository model. Its classes and their features are built here;
 * the model objects reach their features by name.
 */
public class RASRepositoryPackageImpl extends EPackageImpl implements RASRepositoryPackage {
	/**
	 * Each of these fields stays null until createPackageContents has run, so the getters below
	 * return null before init.
	 */
	private EClass resourceEClass = null;
	private EClass folderEClass = null;
	private EClass rootFolderEClass = null;
	private EClass fileSystemRootFolderEClass = null;
	private EClass assetViewEClass = null;
	private EClass assetEClass = null;
	private EClass fileSystemAssetEClass = null;
	private EClass pluginAssetEClass = null;

	/**
	 * Whether the package has been built.
	 */
	private static boolean isInited = false;

	private RASRepositoryPackageImpl() {
		super(eNS_URI, RASRepositoryFactory.eINSTANCE);
	}

	/**
	 * Builds the package, registers it under its namespace URI and returns it; later calls return
	 * the registered package.
	 */
	public static RASRepositoryPackage init() {
		// After the first call, init skips the build and looks the package up in the registry by
		// its namespace URI.
		if (isInited)
			return (RASRepositoryPackage) EPackage.Registry.INSTANCE.getEPackage(RASRepositoryPackage.eNS_URI);
		RASRepositoryPackageImpl thePackage = new RASRepositoryPackageImpl();
		isInited = true;
		thePackage.createPackageContents();
		// Freezing comes after every class and feature exists and before the package becomes
		// reachable through the registry.
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(RASRepositoryPackage.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getRASRepositoryResource() {
		return resourceEClass;
	}

	public EClass getRASRepositoryFolder() {
		return folderEClass;
	}

	public EClass getRASRepositoryRootFolder() {
		return rootFolderEClass;
	}

	public EClass getRASFileSystemRepositoryRootFolder() {
		return fileSystemRootFolderEClass;
	}

	public EClass getRASRepositoryAssetView() {
		return assetViewEClass;
	}

	public EClass getRASRepositoryAsset() {
		return assetEClass;
	}

	public EClass getRASFileSystemRepositoryAsset() {
		return fileSystemAssetEClass;
	}

	public EClass getRASPluginRepositoryAsset() {
		return pluginAssetEClass;
	}

	/**
	 * Creates the classes and their features.
	 */
	private void createPackageContents() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		EClassifier theString = EcorePackage.eINSTANCE.getEString();

		// Resource is abstract and gives id and name to its subclasses. The chain file-system root
		// folder, root folder, folder, resource means a file-system root folder has id, name,
		// children, assets and path.
		resourceEClass = createClass("RASRepositoryResource", RASRepositoryResource.class, null, true); //$NON-NLS-1$
		createAttribute(resourceEClass, "id", theString); //$NON-NLS-1$
		createAttribute(resourceEClass, "name", theString); //$NON-NLS-1$
		folderEClass = createClass("RASRepositoryFolder", RASRepositoryFolder.class, resourceEClass, false); //$NON-NLS-1$
		rootFolderEClass = createClass("RASRepositoryRootFolder", RASRepositoryRootFolder.class, folderEClass, false); //$NON-NLS-1$
		fileSystemRootFolderEClass = createClass("RASFileSystemRepositoryRootFolder", RASFileSystemRepositoryRootFolder.class, rootFolderEClass, false); //$NON-NLS-1$
		createAttribute(fileSystemRootFolderEClass, "path", theString); //$NON-NLS-1$
		assetViewEClass = createClass("RASRepositoryAssetView", RASRepositoryAssetView.class, resourceEClass, false); //$NON-NLS-1$

		// Assets form their own abstract hierarchy with no supertype, so they have no id feature
		// and declare a name of their own.
		assetEClass = createClass("RASRepositoryAsset", RASRepositoryAsset.class, null, true); //$NON-NLS-1$
		createAttribute(assetEClass, "assetId", theString); //$NON-NLS-1$
		createAttribute(assetEClass, "assetVersion", theString); //$NON-NLS-1$
		createAttribute(assetEClass, "name", theString); //$NON-NLS-1$
		fileSystemAssetEClass = createClass("RASFileSystemRepositoryAsset", RASFileSystemRepositoryAsset.class, assetEClass, false); //$NON-NLS-1$
		createAttribute(fileSystemAssetEClass, "pathURL", theString); //$NON-NLS-1$
		createAttribute(fileSystemAssetEClass, "lastModifiedDate", EcorePackage.eINSTANCE.getELong()); //$NON-NLS-1$
		pluginAssetEClass = createClass("RASPluginRepositoryAsset", RASPluginRepositoryAsset.class, assetEClass, false); //$NON-NLS-1$
		createAttribute(pluginAssetEClass, "assetURL", theString); //$NON-NLS-1$
		createAttribute(pluginAssetEClass, "manifestReference", theString); //$NON-NLS-1$
		// A transient attribute is left out when the model is saved to XMI, so after a load this
		// value is unset.
		createAttribute(pluginAssetEClass, "configurationElement", EcorePackage.eINSTANCE.getEJavaObject()).setTransient(true); //$NON-NLS-1$

		// Children is a many-valued containment of any resource, so a folder can hold both folders
		// and asset views.
		createReference(folderEClass, "children", resourceEClass, true, null); //$NON-NLS-1$
		// The containment end is created first so it can be passed as the opposite of root, and
		// createReference links the two ends to each other.
		EReference theAssets = createReference(rootFolderEClass, "assets", assetEClass, true, null); //$NON-NLS-1$
		// SetUpperBound(1) overrides the -1 set by createReference, making root single-valued.
		// Because its opposite is a containment, root is the asset's container: adding an asset to
		// a root folder's assets sets that asset's root to the folder.
		createReference(assetEClass, "root", rootFolderEClass, false, theAssets).setUpperBound(1); //$NON-NLS-1$
		// RelatedAssets is many-valued, not a containment and has no opposite, so it links assets
		// one way only.
		createReference(assetEClass, "relatedAssets", assetEClass, false, null); //$NON-NLS-1$
		// A view keeps its asset; the asset's list of views follows from it and is not saved.
		EReference theViews = createReference(assetEClass, "views", assetViewEClass, false, null); //$NON-NLS-1$
		theViews.setTransient(true);
		// Asset is made single-valued the same way as root, so each view points at no more than
		// one asset.
		createReference(assetViewEClass, "asset", assetEClass, false, theViews).setUpperBound(1); //$NON-NLS-1$
	}

	/**
	 * A null supertype leaves the class with no supertypes. An abstract class cannot be
	 * instantiated by an EMF factory. The instance class is set to the model interface.
	 */
	private EClass createClass(String theName, Class theInterface, EClass theSuperClass, boolean isAbstract) {
		EClass theClass = EcoreFactory.eINSTANCE.createEClass();
		theClass.setName(theName);
		theClass.setInstanceClass(theInterface);
		theClass.setAbstract(isAbstract);
		if (theSuperClass != null)
			theClass.getESuperTypes().add(theSuperClass);
		getEClassifiers().add(theClass);
		return theClass;
	}

	/**
	 * The attribute keeps Ecore's default bound of one, so it is single-valued, and it is saved
	 * unless the caller marks it transient.
	 */
	private EAttribute createAttribute(EClass theClass, String theName, EClassifier theType) {
		EAttribute theAttribute = EcoreFactory.eINSTANCE.createEAttribute();
		theAttribute.setName(theName);
		theAttribute.setEType(theType);
		theClass.getEStructuralFeatures().add(theAttribute);
		return theAttribute;
	}

	/**
	 * Creates a reference of many values; one made the opposite of another is linked to it.
	 */
	private EReference createReference(EClass theClass, String theName, EClass theType, boolean isContainment, EReference theOpposite) {
		// An upper bound of -1 means unbounded, and a caller that needs a single value lowers it
		// afterwards. When an opposite is given, both ends are set so each points at the other.
		EReference theReference = EcoreFactory.eINSTANCE.createEReference();
		theReference.setName(theName);
		theReference.setEType(theType);
		theReference.setUpperBound(-1);
		theReference.setContainment(isContainment);
		if (theOpposite != null) {
			theReference.setEOpposite(theOpposite);
			theOpposite.setEOpposite(theReference);
		}
		theClass.getEStructuralFeatures().add(theReference);
		return theReference;
	}
}
