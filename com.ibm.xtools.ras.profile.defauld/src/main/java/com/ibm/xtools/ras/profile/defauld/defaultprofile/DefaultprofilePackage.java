package com.ibm.xtools.ras.profile.defauld.defaultprofile;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model of the RAS default profile. It contains accessors for the meta
 * objects that represent each class and each feature of each class.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory
 */
public interface DefaultprofilePackage extends EPackage {
	/**
	 * The package name.
	 */
	String eNAME = "defaultprofile"; //$NON-NLS-1$

	/**
	 * The package namespace URI, which the manifests of the default profile use.
	 */
	String eNS_URI = "http:///defaultprofile.ecore"; //$NON-NLS-1$

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "defaultprofile"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 */
	DefaultprofilePackage eINSTANCE = com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.DefaultprofilePackageImpl.init();

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset <em>Asset</em>}' class.
	 */
	int _ASSET = 0;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile <em>Profile</em>}' class.
	 */
	int _PROFILE = 1;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedProfile <em>Related Profile</em>}' class.
	 */
	int _RELATED_PROFILE = 2;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Description <em>Description</em>}' class.
	 */
	int _DESCRIPTION = 3;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Classification <em>Classification</em>}' class.
	 */
	int _CLASSIFICATION = 4;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Context <em>Context</em>}' class.
	 */
	int _CONTEXT = 5;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup <em>Descriptor Group</em>}' class.
	 */
	int _DESCRIPTOR_GROUP = 6;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor <em>Descriptor</em>}' class.
	 */
	int _DESCRIPTOR = 7;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Solution <em>Solution</em>}' class.
	 */
	int _SOLUTION = 8;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact <em>Artifact</em>}' class.
	 */
	int _ARTIFACT = 9;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactContext <em>Artifact Context</em>}' class.
	 */
	int _ARTIFACT_CONTEXT = 10;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactDependency <em>Artifact Dependency</em>}' class.
	 */
	int _ARTIFACT_DEPENDENCY = 11;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPoint <em>Variability Point</em>}' class.
	 */
	int _VARIABILITY_POINT = 12;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactType <em>Artifact Type</em>}' class.
	 */
	int _ARTIFACT_TYPE = 13;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Usage <em>Usage</em>}' class.
	 */
	int _USAGE = 14;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactActivity <em>Artifact Activity</em>}' class.
	 */
	int _ARTIFACT_ACTIVITY = 15;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ContextRef <em>Context Ref</em>}' class.
	 */
	int _CONTEXT_REF = 16;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.AssetActivity <em>Asset Activity</em>}' class.
	 */
	int _ASSET_ACTIVITY = 17;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity <em>Activity</em>}' class.
	 */
	int _ACTIVITY = 18;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ActivityParameter <em>Activity Parameter</em>}' class.
	 */
	int _ACTIVITY_PARAMETER = 19;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPointBinding <em>Variability Point Binding</em>}' class.
	 */
	int _VARIABILITY_POINT_BINDING = 20;

	/**
	 * The id of the '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset <em>Related Asset</em>}' class.
	 */
	int _RELATED_ASSET = 21;

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset <em>Asset</em>}'.
	 */
	EClass getAsset();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset#getName <em>Name</em>}'.
	 */
	EAttribute getAsset_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset#getId <em>Id</em>}'.
	 */
	EAttribute getAsset_Id();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset#getDate <em>Date</em>}'.
	 */
	EAttribute getAsset_Date();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset#getVersion <em>Version</em>}'.
	 */
	EAttribute getAsset_Version();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset#getShortDescription <em>Short Description</em>}'.
	 */
	EAttribute getAsset_ShortDescription();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset#getProfile <em>Profile</em>}'.
	 */
	EReference getAsset_Profile();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset#getDescription <em>Description</em>}'.
	 */
	EReference getAsset_Description();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset#getClassification <em>Classification</em>}'.
	 */
	EReference getAsset_Classification();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset#getSolution <em>Solution</em>}'.
	 */
	EReference getAsset_Solution();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset#getUsage <em>Usage</em>}'.
	 */
	EReference getAsset_Usage();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset#getRelatedAsset <em>Related Asset</em>}'.
	 */
	EReference getAsset_RelatedAsset();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile <em>Profile</em>}'.
	 */
	EClass getProfile();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile#getName <em>Name</em>}'.
	 */
	EAttribute getProfile_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile#getIdHistory <em>Id History</em>}'.
	 */
	EAttribute getProfile_IdHistory();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile#getVersionMajor <em>Version Major</em>}'.
	 */
	EAttribute getProfile_VersionMajor();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile#getVersionMinor <em>Version Minor</em>}'.
	 */
	EAttribute getProfile_VersionMinor();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile#getDescription <em>Description</em>}'.
	 */
	EReference getProfile_Description();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile#getRelatedProfile <em>Related Profile</em>}'.
	 */
	EReference getProfile_RelatedProfile();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile#getReference <em>Reference</em>}'.
	 */
	EReference getProfile_Reference();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedProfile <em>Related Profile</em>}'.
	 */
	EClass getRelatedProfile();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedProfile#getName <em>Name</em>}'.
	 */
	EAttribute getRelatedProfile_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedProfile#getId <em>Id</em>}'.
	 */
	EAttribute getRelatedProfile_Id();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedProfile#getVersionMajor <em>Version Major</em>}'.
	 */
	EAttribute getRelatedProfile_VersionMajor();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedProfile#getVersionMinor <em>Version Minor</em>}'.
	 */
	EAttribute getRelatedProfile_VersionMinor();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedProfile#getParentId <em>Parent Id</em>}'.
	 */
	EAttribute getRelatedProfile_ParentId();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedProfile#getDescription <em>Description</em>}'.
	 */
	EReference getRelatedProfile_Description();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedProfile#getReference <em>Reference</em>}'.
	 */
	EReference getRelatedProfile_Reference();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Description <em>Description</em>}'.
	 */
	EClass getDescription();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Description#getValue <em>Value</em>}'.
	 */
	EAttribute getDescription_Value();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Classification <em>Classification</em>}'.
	 */
	EClass getClassification();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Classification#getDescriptorGroup <em>Descriptor Group</em>}'.
	 */
	EReference getClassification_DescriptorGroup();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Classification#getContext <em>Context</em>}'.
	 */
	EReference getClassification_Context();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Context <em>Context</em>}'.
	 */
	EClass getContext();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Context#getName <em>Name</em>}'.
	 */
	EAttribute getContext_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Context#getId <em>Id</em>}'.
	 */
	EAttribute getContext_Id();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Context#getDescription <em>Description</em>}'.
	 */
	EReference getContext_Description();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup <em>Descriptor Group</em>}'.
	 */
	EClass getDescriptorGroup();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup#getName <em>Name</em>}'.
	 */
	EAttribute getDescriptorGroup_Name();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup#getDescriptor <em>Descriptor</em>}'.
	 */
	EReference getDescriptorGroup_Descriptor();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup#getDescription <em>Description</em>}'.
	 */
	EReference getDescriptorGroup_Description();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup#getReference <em>Reference</em>}'.
	 */
	EReference getDescriptorGroup_Reference();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor <em>Descriptor</em>}'.
	 */
	EClass getDescriptor();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor#getName <em>Name</em>}'.
	 */
	EAttribute getDescriptor_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor#getValue <em>Value</em>}'.
	 */
	EAttribute getDescriptor_Value();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor#getContext <em>Context</em>}'.
	 */
	EReference getDescriptor_Context();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Solution <em>Solution</em>}'.
	 */
	EClass getSolution();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Solution#getArtifact <em>Artifact</em>}'.
	 */
	EReference getSolution_Artifact();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact <em>Artifact</em>}'.
	 */
	EClass getArtifact();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact#getName <em>Name</em>}'.
	 */
	EAttribute getArtifact_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact#getType <em>Type</em>}'.
	 */
	EAttribute getArtifact_Type();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact#getReference <em>Reference</em>}'.
	 */
	EAttribute getArtifact_Reference();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact#getVersion <em>Version</em>}'.
	 */
	EAttribute getArtifact_Version();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact#getDigestName <em>Digest Name</em>}'.
	 */
	EAttribute getArtifact_DigestName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact#getDigestValue <em>Digest Value</em>}'.
	 */
	EAttribute getArtifact_DigestValue();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact#getAccessRights <em>Access Rights</em>}'.
	 */
	EAttribute getArtifact_AccessRights();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact#getArtifactContext <em>Artifact Context</em>}'.
	 */
	EReference getArtifact_ArtifactContext();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact#getArtifactDependency <em>Artifact Dependency</em>}'.
	 */
	EReference getArtifact_ArtifactDependency();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact#getArtifact <em>Artifact</em>}'.
	 */
	EReference getArtifact_Artifact();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact#getVariabilityPoint <em>Variability Point</em>}'.
	 */
	EReference getArtifact_VariabilityPoint();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact#getDescription <em>Description</em>}'.
	 */
	EReference getArtifact_Description();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact#getArtifactType <em>Artifact Type</em>}'.
	 */
	EReference getArtifact_ArtifactType();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactContext <em>Artifact Context</em>}'.
	 */
	EClass getArtifactContext();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactContext#getContext <em>Context</em>}'.
	 */
	EReference getArtifactContext_Context();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactDependency <em>Artifact Dependency</em>}'.
	 */
	EClass getArtifactDependency();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactDependency#getDependencyType <em>Dependency Type</em>}'.
	 */
	EAttribute getArtifactDependency_DependencyType();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactDependency#getArtifact <em>Artifact</em>}'.
	 */
	EReference getArtifactDependency_Artifact();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPoint <em>Variability Point</em>}'.
	 */
	EClass getVariabilityPoint();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPoint#getName <em>Name</em>}'.
	 */
	EAttribute getVariabilityPoint_Name();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPoint#getContext <em>Context</em>}'.
	 */
	EReference getVariabilityPoint_Context();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPoint#getDescription <em>Description</em>}'.
	 */
	EReference getVariabilityPoint_Description();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPoint#getReference <em>Reference</em>}'.
	 */
	EReference getVariabilityPoint_Reference();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactType <em>Artifact Type</em>}'.
	 */
	EClass getArtifactType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactType#getType <em>Type</em>}'.
	 */
	EAttribute getArtifactType_Type();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Usage <em>Usage</em>}'.
	 */
	EClass getUsage();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Usage#getContextRef <em>Context Ref</em>}'.
	 */
	EReference getUsage_ContextRef();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Usage#getArtifactActivity <em>Artifact Activity</em>}'.
	 */
	EReference getUsage_ArtifactActivity();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Usage#getAssetActivity <em>Asset Activity</em>}'.
	 */
	EReference getUsage_AssetActivity();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Usage#getReference <em>Reference</em>}'.
	 */
	EReference getUsage_Reference();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactActivity <em>Artifact Activity</em>}'.
	 */
	EClass getArtifactActivity();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactActivity#getActivity <em>Activity</em>}'.
	 */
	EReference getArtifactActivity_Activity();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactActivity#getContext <em>Context</em>}'.
	 */
	EReference getArtifactActivity_Context();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactActivity#getArtifact <em>Artifact</em>}'.
	 */
	EReference getArtifactActivity_Artifact();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ContextRef <em>Context Ref</em>}'.
	 */
	EClass getContextRef();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ContextRef#getActivity <em>Activity</em>}'.
	 */
	EReference getContextRef_Activity();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ContextRef#getContext <em>Context</em>}'.
	 */
	EReference getContextRef_Context();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.AssetActivity <em>Asset Activity</em>}'.
	 */
	EClass getAssetActivity();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.AssetActivity#getActivity <em>Activity</em>}'.
	 */
	EReference getAssetActivity_Activity();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity <em>Activity</em>}'.
	 */
	EClass getActivity();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity#getTask <em>Task</em>}'.
	 */
	EAttribute getActivity_Task();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity#getRole <em>Role</em>}'.
	 */
	EAttribute getActivity_Role();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity#getTaskType <em>Task Type</em>}'.
	 */
	EAttribute getActivity_TaskType();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity#getActivity <em>Activity</em>}'.
	 */
	EReference getActivity_Activity();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity#getVariabilityPointBinding <em>Variability Point Binding</em>}'.
	 */
	EReference getActivity_VariabilityPointBinding();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity#getDescription <em>Description</em>}'.
	 */
	EReference getActivity_Description();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity#getReference <em>Reference</em>}'.
	 */
	EReference getActivity_Reference();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity#getActivityParameter <em>Activity Parameter</em>}'.
	 */
	EReference getActivity_ActivityParameter();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ActivityParameter <em>Activity Parameter</em>}'.
	 */
	EClass getActivityParameter();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ActivityParameter#getName <em>Name</em>}'.
	 */
	EAttribute getActivityParameter_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.ActivityParameter#getValue <em>Value</em>}'.
	 */
	EAttribute getActivityParameter_Value();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPointBinding <em>Variability Point Binding</em>}'.
	 */
	EClass getVariabilityPointBinding();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPointBinding#getBindingRule <em>Binding Rule</em>}'.
	 */
	EAttribute getVariabilityPointBinding_BindingRule();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPointBinding#getVariabilityPoint <em>Variability Point</em>}'.
	 */
	EReference getVariabilityPointBinding_VariabilityPoint();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset <em>Related Asset</em>}'.
	 */
	EClass getRelatedAsset();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset#getName <em>Name</em>}'.
	 */
	EAttribute getRelatedAsset_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset#getRelationshipType <em>Relationship Type</em>}'.
	 */
	EAttribute getRelatedAsset_RelationshipType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset#getAssetId <em>Asset Id</em>}'.
	 */
	EAttribute getRelatedAsset_AssetId();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset#getDescription <em>Description</em>}'.
	 */
	EReference getRelatedAsset_Description();

	/**
	 * Returns the meta object for the reference '{@link com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset#getReference <em>Reference</em>}'.
	 */
	EReference getRelatedAsset_Reference();

	/**
	 * Returns the factory that creates the instances of the model.
	 */
	DefaultprofileFactory getDefaultprofileFactory();

} // DefaultprofilePackage
