package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Classification;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Usage;

import java.util.Date;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Asset</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class AssetImpl extends EObjectImpl implements Asset {
	protected AssetImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getAsset();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getAsset_Name(), true);
	}

	public void setName(String newName) {
		eSet(DefaultprofilePackage.eINSTANCE.getAsset_Name(), newName);
	}

	public String getId() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getAsset_Id(), true);
	}

	public void setId(String newId) {
		eSet(DefaultprofilePackage.eINSTANCE.getAsset_Id(), newId);
	}

	public String getDate() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getAsset_Date(), true);
	}

	public void setDate(String newDate) {
		eSet(DefaultprofilePackage.eINSTANCE.getAsset_Date(), newDate);
	}

	public String getVersion() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getAsset_Version(), true);
	}

	public void setVersion(String newVersion) {
		eSet(DefaultprofilePackage.eINSTANCE.getAsset_Version(), newVersion);
	}

	public String getShortDescription() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getAsset_ShortDescription(), true);
	}

	public void setShortDescription(String newShortDescription) {
		eSet(DefaultprofilePackage.eINSTANCE.getAsset_ShortDescription(), newShortDescription);
	}

	public Profile getProfile() {
		return (Profile) eGet(DefaultprofilePackage.eINSTANCE.getAsset_Profile(), true);
	}

	public void setProfile(Profile newProfile) {
		eSet(DefaultprofilePackage.eINSTANCE.getAsset_Profile(), newProfile);
	}

	public Description getDescription() {
		return (Description) eGet(DefaultprofilePackage.eINSTANCE.getAsset_Description(), true);
	}

	public void setDescription(Description newDescription) {
		eSet(DefaultprofilePackage.eINSTANCE.getAsset_Description(), newDescription);
	}

	public Classification getClassification() {
		return (Classification) eGet(DefaultprofilePackage.eINSTANCE.getAsset_Classification(), true);
	}

	public void setClassification(Classification newClassification) {
		eSet(DefaultprofilePackage.eINSTANCE.getAsset_Classification(), newClassification);
	}

	public Solution getSolution() {
		return (Solution) eGet(DefaultprofilePackage.eINSTANCE.getAsset_Solution(), true);
	}

	public void setSolution(Solution newSolution) {
		eSet(DefaultprofilePackage.eINSTANCE.getAsset_Solution(), newSolution);
	}

	public Usage getUsage() {
		return (Usage) eGet(DefaultprofilePackage.eINSTANCE.getAsset_Usage(), true);
	}

	public void setUsage(Usage newUsage) {
		eSet(DefaultprofilePackage.eINSTANCE.getAsset_Usage(), newUsage);
	}

	public EList getRelatedAsset() {
		return (EList) eGet(DefaultprofilePackage.eINSTANCE.getAsset_RelatedAsset(), true);
	}

	/**
	 * The asset factory that created or loaded the asset; it is no feature of the model.
	 */
	protected IAssetFactory assetFactory = null;

	/**
	 * The reader that loaded the asset; it is no feature of the model.
	 */
	protected IRASAssetReader assetReader = null;

	public void setDate(Date newDate) {
		setDate(EcoreFactory.eINSTANCE.convertToString(EcorePackage.eINSTANCE.getEDate(), newDate));
	}

	public IAssetFactory getAssetFactory() {
		// An asset that the profile service neither created nor loaded finds the factory of the
		// profile it names.
		if (assetFactory == null && getProfile() != null && getProfile().getIdHistory() != null)
			return ProfileCorePlugin.getDefault().getRASProfileService().getAssetFactory(getProfile().getIdHistory());
		return assetFactory;
	}

	public void setAssetFactory(IAssetFactory newAssetFactory) {
		assetFactory = newAssetFactory;
	}

	public IRASAssetReader getAssetReader() {
		return assetReader;
	}

	public void setAssetReader(IRASAssetReader newAssetReader) {
		assetReader = newAssetReader;
	}

	public Profile createProfile() {
		return (Profile) create(this, Profile.class);
	}

	public Description createDescription() {
		return (Description) create(this, Description.class);
	}

	public Classification createClassification() {
		return (Classification) create(this, Classification.class);
	}

	public Solution createSolution() {
		return (Solution) create(this, Solution.class);
	}

	public Usage createUsage() {
		return (Usage) create(this, Usage.class);
	}

	/**
	 * Creates an object of a model class through the asset factory of the asset that holds the
	 * given object, so that a derived profile gets its own subclass; through this package's
	 * factory where the object lies in no asset or the asset has no factory.
	 */
	static EObject create(EObject theMember, Class theClass) {
		EObject theAsset = theMember;
		while (theAsset != null && !(theAsset instanceof Asset))
			theAsset = theAsset.eContainer();
		IAssetFactory theFactory = (theAsset == null) ? null : ((Asset) theAsset).getAssetFactory();
		if (theFactory != null)
			return theFactory.create(theClass);
		String theName = theClass.getName().substring(theClass.getName().lastIndexOf('.') + 1);
		return DefaultprofileFactory.eINSTANCE.create((EClass) DefaultprofilePackage.eINSTANCE.getEClassifier(theName));
	}

} // AssetImpl
