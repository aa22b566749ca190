/*
 * Builds and serves the Ecore model of the default profile: twenty-two classes with their
 * attributes and references, made once by init and then registered under the package's namespace
 * URI. createPackageContents creates every class before any feature, since references take their
 * target classes as arguments. Each feature getter fetches its feature by a fixed position in its
 * class's feature list, so those positions and the order of the create calls must stay in step.
 * The implementation classes such as AssetImpl reach their features through these getters via
 * DefaultprofilePackage.eINSTANCE, and AssetImpl.create looks classes up here by name.
 */
package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ActivityParameter;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactActivity;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactContext;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactDependency;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactType;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.AssetActivity;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Classification;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Context;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ContextRef;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedProfile;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Usage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPoint;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPointBinding;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> of the default profile model. Its classes and their features are built
 * here, in the order that fixes their ids.
 */
public class DefaultprofilePackageImpl extends ProfilePackageImpl implements DefaultprofilePackage {
	/**
	 * Each class field stays null until createPackageContents fills it; the class getters return
	 * the field as is, so before that they return null and the feature getters, which dereference
	 * the field, throw NullPointerException.
	 */
	private EClass assetEClass = null;
	private EClass profileEClass = null;
	private EClass relatedProfileEClass = null;
	private EClass descriptionEClass = null;
	private EClass classificationEClass = null;
	private EClass contextEClass = null;
	private EClass descriptorGroupEClass = null;
	private EClass descriptorEClass = null;
	private EClass solutionEClass = null;
	private EClass artifactEClass = null;
	private EClass artifactContextEClass = null;
	private EClass artifactDependencyEClass = null;
	private EClass variabilityPointEClass = null;
	private EClass artifactTypeEClass = null;
	private EClass usageEClass = null;
	private EClass artifactActivityEClass = null;
	private EClass contextRefEClass = null;
	private EClass assetActivityEClass = null;
	private EClass activityEClass = null;
	private EClass activityParameterEClass = null;
	private EClass variabilityPointBindingEClass = null;
	private EClass relatedAssetEClass = null;

	/**
	 * Whether the package has been built.
	 */
	private static boolean isInited = false;

	/**
	 * Private, so init is the only way to get an instance; it passes the namespace URI and
	 * DefaultprofileFactory.eINSTANCE on to the superclass.
	 */
	private DefaultprofilePackageImpl() {
		super(eNS_URI, DefaultprofileFactory.eINSTANCE);
	}

	/**
	 * Builds the package, registers it under its namespace URI and returns it; later calls return
	 * the registered package.
	 */
	public static DefaultprofilePackage init() {
		// Once built, the package is not held in a field here but fetched back from the global
		// registry by its URI on each later call.
		if (isInited)
			return (DefaultprofilePackage) EPackage.Registry.INSTANCE.getEPackage(DefaultprofilePackage.eNS_URI);
		DefaultprofilePackageImpl thePackage = new DefaultprofilePackageImpl();
		// The flag is raised before the contents are built, so a call to init that arrives while
		// the classes are being created does not start a second package.
		isInited = true;
		thePackage.createPackageContents();
		// Frozen and only then put into the registry, so the package is fully built before anyone
		// can find it under eNS_URI.
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(DefaultprofilePackage.eNS_URI, thePackage);
		return thePackage;
	}

	/**
	 * Asset's features by position: 0 name, 1 id, 2 date, 3 version and 4 shortDescription, all
	 * strings, then the references 5 profile, 6 description, 7 classification, 8 solution, 9 usage
	 * and 10 relatedAsset. Each getter below reads one fixed position, matching the order of the
	 * create calls for Asset.
	 */
	public EClass getAsset() {
		return assetEClass;
	}

	public EAttribute getAsset_Name() {
		return (EAttribute) assetEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAsset_Id() {
		return (EAttribute) assetEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAsset_Date() {
		return (EAttribute) assetEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getAsset_Version() {
		return (EAttribute) assetEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getAsset_ShortDescription() {
		return (EAttribute) assetEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * From position 5 on Asset's features are references, so the casts switch from EAttribute to
	 * EReference; if an attribute and a reference swapped places in createPackageContents, both
	 * getters would throw ClassCastException, and two of the same kind would silently trade
	 * meanings.
	 */
	public EReference getAsset_Profile() {
		return (EReference) assetEClass.getEStructuralFeatures().get(5);
	}

	public EReference getAsset_Description() {
		return (EReference) assetEClass.getEStructuralFeatures().get(6);
	}

	public EReference getAsset_Classification() {
		return (EReference) assetEClass.getEStructuralFeatures().get(7);
	}

	public EReference getAsset_Solution() {
		return (EReference) assetEClass.getEStructuralFeatures().get(8);
	}

	public EReference getAsset_Usage() {
		return (EReference) assetEClass.getEStructuralFeatures().get(9);
	}

	public EReference getAsset_RelatedAsset() {
		return (EReference) assetEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Profile: 0 name, 1 idHistory, 2 versionMajor, 3 versionMinor, 4 description, 5
	 * relatedProfile, 6 reference.
	 */
	public EClass getProfile() {
		return profileEClass;
	}

	public EAttribute getProfile_Name() {
		return (EAttribute) profileEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getProfile_IdHistory() {
		return (EAttribute) profileEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getProfile_VersionMajor() {
		return (EAttribute) profileEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getProfile_VersionMinor() {
		return (EAttribute) profileEClass.getEStructuralFeatures().get(3);
	}

	public EReference getProfile_Description() {
		return (EReference) profileEClass.getEStructuralFeatures().get(4);
	}

	public EReference getProfile_RelatedProfile() {
		return (EReference) profileEClass.getEStructuralFeatures().get(5);
	}

	public EReference getProfile_Reference() {
		return (EReference) profileEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * RelatedProfile's layout follows Profile's but holds id where Profile holds idHistory and
	 * adds parentId at 4, which pushes description from 4 to 5; reference ends at 6 in both, since
	 * RelatedProfile has no relatedProfile list, so the same names do not always share a position
	 * across the two classes.
	 */
	public EClass getRelatedProfile() {
		return relatedProfileEClass;
	}

	public EAttribute getRelatedProfile_Name() {
		return (EAttribute) relatedProfileEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRelatedProfile_Id() {
		return (EAttribute) relatedProfileEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRelatedProfile_VersionMajor() {
		return (EAttribute) relatedProfileEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getRelatedProfile_VersionMinor() {
		return (EAttribute) relatedProfileEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getRelatedProfile_ParentId() {
		return (EAttribute) relatedProfileEClass.getEStructuralFeatures().get(4);
	}

	public EReference getRelatedProfile_Description() {
		return (EReference) relatedProfileEClass.getEStructuralFeatures().get(5);
	}

	public EReference getRelatedProfile_Reference() {
		return (EReference) relatedProfileEClass.getEStructuralFeatures().get(6);
	}

	public EClass getDescription() {
		return descriptionEClass;
	}

	public EAttribute getDescription_Value() {
		return (EAttribute) descriptionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Classification: 0 descriptorGroup, 1 context. These are the very ids ClassificationImpl
	 * switches on in its reflective methods, so moving either feature would send its calls to the
	 * wrong list.
	 */
	public EClass getClassification() {
		return classificationEClass;
	}

	public EReference getClassification_DescriptorGroup() {
		return (EReference) classificationEClass.getEStructuralFeatures().get(0);
	}

	public EReference getClassification_Context() {
		return (EReference) classificationEClass.getEStructuralFeatures().get(1);
	}

	public EClass getContext() {
		return contextEClass;
	}

	public EAttribute getContext_Name() {
		return (EAttribute) contextEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getContext_Id() {
		return (EAttribute) contextEClass.getEStructuralFeatures().get(1);
	}

	public EReference getContext_Description() {
		return (EReference) contextEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * DescriptorGroup: 0 name, 1 descriptor, 2 description, 3 reference.
	 */
	public EClass getDescriptorGroup() {
		return descriptorGroupEClass;
	}

	public EAttribute getDescriptorGroup_Name() {
		return (EAttribute) descriptorGroupEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDescriptorGroup_Descriptor() {
		return (EReference) descriptorGroupEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDescriptorGroup_Description() {
		return (EReference) descriptorGroupEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDescriptorGroup_Reference() {
		return (EReference) descriptorGroupEClass.getEStructuralFeatures().get(3);
	}

	public EClass getDescriptor() {
		return descriptorEClass;
	}

	public EAttribute getDescriptor_Name() {
		return (EAttribute) descriptorEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDescriptor_Value() {
		return (EAttribute) descriptorEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDescriptor_Context() {
		return (EReference) descriptorEClass.getEStructuralFeatures().get(2);
	}

	public EClass getSolution() {
		return solutionEClass;
	}

	public EReference getSolution_Artifact() {
		return (EReference) solutionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Artifact has the most features: seven string attributes at 0 to 6 (name, type, reference,
	 * version, digestName, digestValue, accessRights) and six references at 7 to 12
	 * (artifactContext, artifactDependency, artifact, variabilityPoint, description,
	 * artifactType).
	 */
	public EClass getArtifact() {
		return artifactEClass;
	}

	public EAttribute getArtifact_Name() {
		return (EAttribute) artifactEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getArtifact_Type() {
		return (EAttribute) artifactEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Unlike the reference features of Profile, Usage, Activity and others, which are EReferences
	 * to an Artifact, an artifact's own reference is a string attribute, so this getter casts to
	 * EAttribute.
	 */
	public EAttribute getArtifact_Reference() {
		return (EAttribute) artifactEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getArtifact_Version() {
		return (EAttribute) artifactEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getArtifact_DigestName() {
		return (EAttribute) artifactEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getArtifact_DigestValue() {
		return (EAttribute) artifactEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getArtifact_AccessRights() {
		return (EAttribute) artifactEClass.getEStructuralFeatures().get(6);
	}

	public EReference getArtifact_ArtifactContext() {
		return (EReference) artifactEClass.getEStructuralFeatures().get(7);
	}

	public EReference getArtifact_ArtifactDependency() {
		return (EReference) artifactEClass.getEStructuralFeatures().get(8);
	}

	public EReference getArtifact_Artifact() {
		return (EReference) artifactEClass.getEStructuralFeatures().get(9);
	}

	public EReference getArtifact_VariabilityPoint() {
		return (EReference) artifactEClass.getEStructuralFeatures().get(10);
	}

	public EReference getArtifact_Description() {
		return (EReference) artifactEClass.getEStructuralFeatures().get(11);
	}

	public EReference getArtifact_ArtifactType() {
		return (EReference) artifactEClass.getEStructuralFeatures().get(12);
	}

	public EClass getArtifactContext() {
		return artifactContextEClass;
	}

	public EReference getArtifactContext_Context() {
		return (EReference) artifactContextEClass.getEStructuralFeatures().get(0);
	}

	public EClass getArtifactDependency() {
		return artifactDependencyEClass;
	}

	public EAttribute getArtifactDependency_DependencyType() {
		return (EAttribute) artifactDependencyEClass.getEStructuralFeatures().get(0);
	}

	public EReference getArtifactDependency_Artifact() {
		return (EReference) artifactDependencyEClass.getEStructuralFeatures().get(1);
	}

	public EClass getVariabilityPoint() {
		return variabilityPointEClass;
	}

	public EAttribute getVariabilityPoint_Name() {
		return (EAttribute) variabilityPointEClass.getEStructuralFeatures().get(0);
	}

	public EReference getVariabilityPoint_Context() {
		return (EReference) variabilityPointEClass.getEStructuralFeatures().get(1);
	}

	public EReference getVariabilityPoint_Description() {
		return (EReference) variabilityPointEClass.getEStructuralFeatures().get(2);
	}

	public EReference getVariabilityPoint_Reference() {
		return (EReference) variabilityPointEClass.getEStructuralFeatures().get(3);
	}

	public EClass getArtifactType() {
		return artifactTypeEClass;
	}

	public EAttribute getArtifactType_Type() {
		return (EAttribute) artifactTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Usage: 0 contextRef, 1 artifactActivity, 2 assetActivity, 3 reference.
	 */
	public EClass getUsage() {
		return usageEClass;
	}

	public EReference getUsage_ContextRef() {
		return (EReference) usageEClass.getEStructuralFeatures().get(0);
	}

	public EReference getUsage_ArtifactActivity() {
		return (EReference) usageEClass.getEStructuralFeatures().get(1);
	}

	public EReference getUsage_AssetActivity() {
		return (EReference) usageEClass.getEStructuralFeatures().get(2);
	}

	public EReference getUsage_Reference() {
		return (EReference) usageEClass.getEStructuralFeatures().get(3);
	}

	public EClass getArtifactActivity() {
		return artifactActivityEClass;
	}

	public EReference getArtifactActivity_Activity() {
		return (EReference) artifactActivityEClass.getEStructuralFeatures().get(0);
	}

	public EReference getArtifactActivity_Context() {
		return (EReference) artifactActivityEClass.getEStructuralFeatures().get(1);
	}

	public EReference getArtifactActivity_Artifact() {
		return (EReference) artifactActivityEClass.getEStructuralFeatures().get(2);
	}

	public EClass getContextRef() {
		return contextRefEClass;
	}

	public EReference getContextRef_Activity() {
		return (EReference) contextRefEClass.getEStructuralFeatures().get(0);
	}

	public EReference getContextRef_Context() {
		return (EReference) contextRefEClass.getEStructuralFeatures().get(1);
	}

	public EClass getAssetActivity() {
		return assetActivityEClass;
	}

	public EReference getAssetActivity_Activity() {
		return (EReference) assetActivityEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Activity: the three string attributes task, role and taskType at 0 to 2, then the references
	 * activity, variabilityPointBinding, description, reference and activityParameter at 3 to 7.
	 */
	public EClass getActivity() {
		return activityEClass;
	}

	public EAttribute getActivity_Task() {
		return (EAttribute) activityEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getActivity_Role() {
		return (EAttribute) activityEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getActivity_TaskType() {
		return (EAttribute) activityEClass.getEStructuralFeatures().get(2);
	}

	public EReference getActivity_Activity() {
		return (EReference) activityEClass.getEStructuralFeatures().get(3);
	}

	public EReference getActivity_VariabilityPointBinding() {
		return (EReference) activityEClass.getEStructuralFeatures().get(4);
	}

	public EReference getActivity_Description() {
		return (EReference) activityEClass.getEStructuralFeatures().get(5);
	}

	public EReference getActivity_Reference() {
		return (EReference) activityEClass.getEStructuralFeatures().get(6);
	}

	public EReference getActivity_ActivityParameter() {
		return (EReference) activityEClass.getEStructuralFeatures().get(7);
	}

	public EClass getActivityParameter() {
		return activityParameterEClass;
	}

	public EAttribute getActivityParameter_Name() {
		return (EAttribute) activityParameterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getActivityParameter_Value() {
		return (EAttribute) activityParameterEClass.getEStructuralFeatures().get(1);
	}

	public EClass getVariabilityPointBinding() {
		return variabilityPointBindingEClass;
	}

	public EAttribute getVariabilityPointBinding_BindingRule() {
		return (EAttribute) variabilityPointBindingEClass.getEStructuralFeatures().get(0);
	}

	public EReference getVariabilityPointBinding_VariabilityPoint() {
		return (EReference) variabilityPointBindingEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * RelatedAsset: 0 name, 1 relationshipType, 2 assetId, 3 description, 4 reference.
	 */
	public EClass getRelatedAsset() {
		return relatedAssetEClass;
	}

	public EAttribute getRelatedAsset_Name() {
		return (EAttribute) relatedAssetEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getRelatedAsset_RelationshipType() {
		return (EAttribute) relatedAssetEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRelatedAsset_AssetId() {
		return (EAttribute) relatedAssetEClass.getEStructuralFeatures().get(2);
	}

	public EReference getRelatedAsset_Description() {
		return (EReference) relatedAssetEClass.getEStructuralFeatures().get(3);
	}

	public EReference getRelatedAsset_Reference() {
		return (EReference) relatedAssetEClass.getEStructuralFeatures().get(4);
	}

	public DefaultprofileFactory getDefaultprofileFactory() {
		// The cast relies on the package's factory instance being a DefaultprofileFactory.
		return (DefaultprofileFactory) getEFactoryInstance();
	}

	/**
	 * Builds the classes, then their features, each list in the order of the feature ids.
	 */
	private void createPackageContents() {
		// Name, prefix and URI are set first, before any class is created.
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// All twenty-two classes are created before any feature because createReference takes the
		// target class: if Asset's features were built straight after assetEClass, the profile
		// reference would receive profileEClass while it is still null.
		assetEClass = createClass("Asset", Asset.class); //$NON-NLS-1$
		// Each name here equals the simple name of the model interface passed with it;
		// AssetImpl.create depends on that, since it finds an EClass by cutting everything up to
		// the last dot off a Class name and looking the rest up in this package.
		profileEClass = createClass("Profile", Profile.class); //$NON-NLS-1$
		relatedProfileEClass = createClass("RelatedProfile", RelatedProfile.class); //$NON-NLS-1$
		descriptionEClass = createClass("Description", Description.class); //$NON-NLS-1$
		classificationEClass = createClass("Classification", Classification.class); //$NON-NLS-1$
		contextEClass = createClass("Context", Context.class); //$NON-NLS-1$
		descriptorGroupEClass = createClass("DescriptorGroup", DescriptorGroup.class); //$NON-NLS-1$
		// The model's Descriptor, which EPackage.Descriptor hides in this class
		descriptorEClass = createClass("Descriptor", com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor.class); //$NON-NLS-1$
		solutionEClass = createClass("Solution", Solution.class); //$NON-NLS-1$
		artifactEClass = createClass("Artifact", Artifact.class); //$NON-NLS-1$
		artifactContextEClass = createClass("ArtifactContext", ArtifactContext.class); //$NON-NLS-1$
		artifactDependencyEClass = createClass("ArtifactDependency", ArtifactDependency.class); //$NON-NLS-1$
		variabilityPointEClass = createClass("VariabilityPoint", VariabilityPoint.class); //$NON-NLS-1$
		artifactTypeEClass = createClass("ArtifactType", ArtifactType.class); //$NON-NLS-1$
		usageEClass = createClass("Usage", Usage.class); //$NON-NLS-1$
		artifactActivityEClass = createClass("ArtifactActivity", ArtifactActivity.class); //$NON-NLS-1$
		contextRefEClass = createClass("ContextRef", ContextRef.class); //$NON-NLS-1$
		assetActivityEClass = createClass("AssetActivity", AssetActivity.class); //$NON-NLS-1$
		activityEClass = createClass("Activity", Activity.class); //$NON-NLS-1$
		activityParameterEClass = createClass("ActivityParameter", ActivityParameter.class); //$NON-NLS-1$
		variabilityPointBindingEClass = createClass("VariabilityPointBinding", VariabilityPointBinding.class); //$NON-NLS-1$
		relatedAssetEClass = createClass("RelatedAsset", RelatedAsset.class); //$NON-NLS-1$

		createAttribute(assetEClass, "name", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(assetEClass, "id", ecorePackage.getEString()); //$NON-NLS-1$
		// date is kept as a plain string; AssetImpl's setDate(Date) first turns a Date into text
		// through Ecore's EDate conversion and stores the result in this feature.
		createAttribute(assetEClass, "date", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(assetEClass, "version", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(assetEClass, "shortDescription", ecorePackage.getEString()); //$NON-NLS-1$
		// Of createReference's two flags, the second is true where the matching accessor returns
		// an EList, as with getRelatedAsset, ContextRef's getActivity and both Classification
		// lists, and false where it returns one object, as with getProfile or ContextRef's
		// getContext; the first is true for both of Classification's references, which
		// ClassificationImpl keeps in containment lists.
		createReference(assetEClass, "profile", profileEClass, true, false); //$NON-NLS-1$
		createReference(assetEClass, "description", descriptionEClass, true, false); //$NON-NLS-1$
		createReference(assetEClass, "classification", classificationEClass, true, false); //$NON-NLS-1$
		createReference(assetEClass, "solution", solutionEClass, true, false); //$NON-NLS-1$
		createReference(assetEClass, "usage", usageEClass, true, false); //$NON-NLS-1$
		createReference(assetEClass, "relatedAsset", relatedAssetEClass, true, true); //$NON-NLS-1$

		createAttribute(profileEClass, "name", ecorePackage.getEString()); //$NON-NLS-1$
		// idHistory is the key AssetImpl.getAssetFactory gives the profile service to find the
		// factory of an asset that has none set.
		createAttribute(profileEClass, "idHistory", ecorePackage.getEString()); //$NON-NLS-1$
		// Profile's and RelatedProfile's version numbers are the only int attributes in the model;
		// every other attribute is a string.
		createAttribute(profileEClass, "versionMajor", ecorePackage.getEInt()); //$NON-NLS-1$
		createAttribute(profileEClass, "versionMinor", ecorePackage.getEInt()); //$NON-NLS-1$
		createReference(profileEClass, "description", descriptionEClass, true, false); //$NON-NLS-1$
		createReference(profileEClass, "relatedProfile", relatedProfileEClass, true, true); //$NON-NLS-1$
		// Every reference created with a false first flag, this one included, points to an
		// Artifact, a Context or a VariabilityPoint, and each of those classes is also the target
		// of some reference with a true first flag, such as Solution's artifact, Classification's
		// context and Artifact's variabilityPoint.
		createReference(profileEClass, "reference", artifactEClass, false, false); //$NON-NLS-1$

		createAttribute(relatedProfileEClass, "name", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(relatedProfileEClass, "id", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(relatedProfileEClass, "versionMajor", ecorePackage.getEInt()); //$NON-NLS-1$
		createAttribute(relatedProfileEClass, "versionMinor", ecorePackage.getEInt()); //$NON-NLS-1$
		createAttribute(relatedProfileEClass, "parentId", ecorePackage.getEString()); //$NON-NLS-1$
		createReference(relatedProfileEClass, "description", descriptionEClass, true, false); //$NON-NLS-1$
		createReference(relatedProfileEClass, "reference", artifactEClass, false, false); //$NON-NLS-1$

		// Description carries a single string; Asset, Profile, RelatedProfile, Context,
		// DescriptorGroup, Artifact, VariabilityPoint, Activity and RelatedAsset each reach it
		// through a description reference with the flags true, false.
		createAttribute(descriptionEClass, "value", ecorePackage.getEString()); //$NON-NLS-1$

		// These two must keep positions 0 and 1, the ids ClassificationImpl uses as literals and
		// gives to its DescriptorGroup and Context containment lists.
		createReference(classificationEClass, "descriptorGroup", descriptorGroupEClass, true, true); //$NON-NLS-1$
		createReference(classificationEClass, "context", contextEClass, true, true); //$NON-NLS-1$

		createAttribute(contextEClass, "name", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(contextEClass, "id", ecorePackage.getEString()); //$NON-NLS-1$
		createReference(contextEClass, "description", descriptionEClass, true, false); //$NON-NLS-1$

		createAttribute(descriptorGroupEClass, "name", ecorePackage.getEString()); //$NON-NLS-1$
		createReference(descriptorGroupEClass, "descriptor", descriptorEClass, true, true); //$NON-NLS-1$
		createReference(descriptorGroupEClass, "description", descriptionEClass, true, false); //$NON-NLS-1$
		createReference(descriptorGroupEClass, "reference", artifactEClass, false, false); //$NON-NLS-1$

		createAttribute(descriptorEClass, "name", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(descriptorEClass, "value", ecorePackage.getEString()); //$NON-NLS-1$
		createReference(descriptorEClass, "context", contextEClass, false, false); //$NON-NLS-1$

		// Solution declares nothing but its artifact list; the artifacts in it may hold further
		// artifacts through Artifact's own artifact list.
		createReference(solutionEClass, "artifact", artifactEClass, true, true); //$NON-NLS-1$

		createAttribute(artifactEClass, "name", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(artifactEClass, "type", ecorePackage.getEString()); //$NON-NLS-1$
		// This reference is a string attribute, not a link to another object;
		// getArtifact_Reference casts it accordingly.
		createAttribute(artifactEClass, "reference", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(artifactEClass, "version", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(artifactEClass, "digestName", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(artifactEClass, "digestValue", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(artifactEClass, "accessRights", ecorePackage.getEString()); //$NON-NLS-1$
		createReference(artifactEClass, "artifactContext", artifactContextEClass, true, true); //$NON-NLS-1$
		createReference(artifactEClass, "artifactDependency", artifactDependencyEClass, true, true); //$NON-NLS-1$
		// An artifact's artifact list holds further artifacts of the same class, so artifacts can
		// nest to any depth below a solution.
		createReference(artifactEClass, "artifact", artifactEClass, true, true); //$NON-NLS-1$
		createReference(artifactEClass, "variabilityPoint", variabilityPointEClass, true, true); //$NON-NLS-1$
		createReference(artifactEClass, "description", descriptionEClass, true, false); //$NON-NLS-1$
		// artifactType is a list, each ArtifactType holding one type string, beside the single
		// type string at position 1.
		createReference(artifactEClass, "artifactType", artifactTypeEClass, true, true); //$NON-NLS-1$

		createReference(artifactContextEClass, "context", contextEClass, false, false); //$NON-NLS-1$

		createAttribute(artifactDependencyEClass, "dependencyType", ecorePackage.getEString()); //$NON-NLS-1$
		createReference(artifactDependencyEClass, "artifact", artifactEClass, false, false); //$NON-NLS-1$

		createAttribute(variabilityPointEClass, "name", ecorePackage.getEString()); //$NON-NLS-1$
		createReference(variabilityPointEClass, "context", contextEClass, false, false); //$NON-NLS-1$
		createReference(variabilityPointEClass, "description", descriptionEClass, true, false); //$NON-NLS-1$
		createReference(variabilityPointEClass, "reference", artifactEClass, false, false); //$NON-NLS-1$

		createAttribute(artifactTypeEClass, "type", ecorePackage.getEString()); //$NON-NLS-1$

		// Usage holds three lists: ContextRef entries pair activities with a Context,
		// ArtifactActivity entries pair them with a Context and an Artifact, and AssetActivity
		// entries hold activities alone.
		createReference(usageEClass, "contextRef", contextRefEClass, true, true); //$NON-NLS-1$
		createReference(usageEClass, "artifactActivity", artifactActivityEClass, true, true); //$NON-NLS-1$
		createReference(usageEClass, "assetActivity", assetActivityEClass, true, true); //$NON-NLS-1$
		createReference(usageEClass, "reference", artifactEClass, false, false); //$NON-NLS-1$

		createReference(artifactActivityEClass, "activity", activityEClass, true, true); //$NON-NLS-1$
		createReference(artifactActivityEClass, "context", contextEClass, false, false); //$NON-NLS-1$
		createReference(artifactActivityEClass, "artifact", artifactEClass, false, false); //$NON-NLS-1$

		createReference(contextRefEClass, "activity", activityEClass, true, true); //$NON-NLS-1$
		createReference(contextRefEClass, "context", contextEClass, false, false); //$NON-NLS-1$

		createReference(assetActivityEClass, "activity", activityEClass, true, true); //$NON-NLS-1$

		createAttribute(activityEClass, "task", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(activityEClass, "role", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(activityEClass, "taskType", ecorePackage.getEString()); //$NON-NLS-1$
		// Like Artifact, Activity holds a list of its own class, so activities nest; each level
		// may also bind variability points and take parameters.
		createReference(activityEClass, "activity", activityEClass, true, true); //$NON-NLS-1$
		createReference(activityEClass, "variabilityPointBinding", variabilityPointBindingEClass, true, true); //$NON-NLS-1$
		createReference(activityEClass, "description", descriptionEClass, true, false); //$NON-NLS-1$
		createReference(activityEClass, "reference", artifactEClass, false, false); //$NON-NLS-1$
		createReference(activityEClass, "activityParameter", activityParameterEClass, true, true); //$NON-NLS-1$

		createAttribute(activityParameterEClass, "name", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(activityParameterEClass, "value", ecorePackage.getEString()); //$NON-NLS-1$

		createAttribute(variabilityPointBindingEClass, "bindingRule", ecorePackage.getEString()); //$NON-NLS-1$
		// A binding pairs a rule string with a link to a VariabilityPoint, the class that
		// Artifact's variabilityPoint list is declared to hold.
		createReference(variabilityPointBindingEClass, "variabilityPoint", variabilityPointEClass, false, false); //$NON-NLS-1$

		createAttribute(relatedAssetEClass, "name", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(relatedAssetEClass, "relationshipType", ecorePackage.getEString()); //$NON-NLS-1$
		// assetId is a plain string naming the related asset; unlike reference, it is not a link
		// to an object in this model.
		createAttribute(relatedAssetEClass, "assetId", ecorePackage.getEString()); //$NON-NLS-1$
		createReference(relatedAssetEClass, "description", descriptionEClass, true, false); //$NON-NLS-1$
		createReference(relatedAssetEClass, "reference", artifactEClass, false, false); //$NON-NLS-1$
	}

} // DefaultprofilePackageImpl
