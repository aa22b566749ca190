/*
 * Turns an EClass of the default profile into a new, empty instance of its implementation class.
 * create looks at the class's classifier id and calls the matching createX method, and each of
 * those only constructs the implementation class, whose constructor is protected and so reachable
 * from this package. AssetImpl.create ends up here, after finding the EClass by a model
 * interface's simple name, whenever the object it creates for lies in no asset or the asset has no
 * factory of its own.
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
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Profile;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedProfile;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Usage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPoint;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.VariabilityPointBinding;
import com.ibm.xtools.ras.profile.defauld.l10n.internal.ResourceManager;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b> of the default profile.
 */
public class DefaultprofileFactoryImpl extends EFactoryImpl implements DefaultprofileFactory {
	/**
	 * Creates the factory.
	 */
	public DefaultprofileFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// getClassifierID gives the class's position among its package's classifiers, so each
		// constant matched here must equal the position that DefaultprofilePackageImpl gives the
		// class; only the id is compared, not the EClass itself, which ties this switch to that
		// package's layout.
		switch (eClass.getClassifierID()) {
			case DefaultprofilePackage._ASSET :
				return createAsset();
			case DefaultprofilePackage._PROFILE :
				return createProfile();
			case DefaultprofilePackage._RELATED_PROFILE :
				return createRelatedProfile();
			case DefaultprofilePackage._DESCRIPTION :
				return createDescription();
			case DefaultprofilePackage._CLASSIFICATION :
				return createClassification();
			case DefaultprofilePackage._CONTEXT :
				return createContext();
			case DefaultprofilePackage._DESCRIPTOR_GROUP :
				return createDescriptorGroup();
			case DefaultprofilePackage._DESCRIPTOR :
				return createDescriptor();
			case DefaultprofilePackage._SOLUTION :
				return createSolution();
			case DefaultprofilePackage._ARTIFACT :
				return createArtifact();
			case DefaultprofilePackage._ARTIFACT_CONTEXT :
				return createArtifactContext();
			case DefaultprofilePackage._ARTIFACT_DEPENDENCY :
				return createArtifactDependency();
			case DefaultprofilePackage._VARIABILITY_POINT :
				return createVariabilityPoint();
			case DefaultprofilePackage._ARTIFACT_TYPE :
				return createArtifactType();
			case DefaultprofilePackage._USAGE :
				return createUsage();
			case DefaultprofilePackage._ARTIFACT_ACTIVITY :
				return createArtifactActivity();
			case DefaultprofilePackage._CONTEXT_REF :
				return createContextRef();
			case DefaultprofilePackage._ASSET_ACTIVITY :
				return createAssetActivity();
			case DefaultprofilePackage._ACTIVITY :
				return createActivity();
			case DefaultprofilePackage._ACTIVITY_PARAMETER :
				return createActivityParameter();
			case DefaultprofilePackage._VARIABILITY_POINT_BINDING :
				return createVariabilityPointBinding();
			case DefaultprofilePackage._RELATED_ASSET :
				return createRelatedAsset();
			default :
				// An id outside the twenty-two cases gets an IllegalArgumentException with a
				// localized message that names the class, so the caller learns which class this
				// factory could not build.
				throw new IllegalArgumentException(ResourceManager.getI18NString("_EXC_DefaultprofileFactory.InvalidClass", eClass.getName())); //$NON-NLS-1$
		}
	}

	public Asset createAsset() {
		// The new asset has neither asset factory nor reader set; until setAssetFactory is called,
		// AssetImpl.getAssetFactory asks the profile service for one by the idHistory of the
		// asset's profile, and returns null while the asset has no profile with an idHistory.
		return new AssetImpl();
	}

	public Profile createProfile() {
		return new ProfileImpl();
	}

	public RelatedProfile createRelatedProfile() {
		return new RelatedProfileImpl();
	}

	public Description createDescription() {
		return new DescriptionImpl();
	}

	public Classification createClassification() {
		// Unlike the other implementation classes, which keep every feature as a dynamic setting,
		// a ClassificationImpl holds its two lists in fields and creates them only on first
		// access.
		return new ClassificationImpl();
	}

	public Context createContext() {
		return new ContextImpl();
	}

	public DescriptorGroup createDescriptorGroup() {
		return new DescriptorGroupImpl();
	}

	public Descriptor createDescriptor() {
		return new DescriptorImpl();
	}

	public Solution createSolution() {
		return new SolutionImpl();
	}

	public Artifact createArtifact() {
		return new ArtifactImpl();
	}

	public ArtifactContext createArtifactContext() {
		return new ArtifactContextImpl();
	}

	public ArtifactDependency createArtifactDependency() {
		return new ArtifactDependencyImpl();
	}

	public VariabilityPoint createVariabilityPoint() {
		return new VariabilityPointImpl();
	}

	public ArtifactType createArtifactType() {
		return new ArtifactTypeImpl();
	}

	public Usage createUsage() {
		return new UsageImpl();
	}

	public ArtifactActivity createArtifactActivity() {
		return new ArtifactActivityImpl();
	}

	public ContextRef createContextRef() {
		return new ContextRefImpl();
	}

	public AssetActivity createAssetActivity() {
		return new AssetActivityImpl();
	}

	public Activity createActivity() {
		return new ActivityImpl();
	}

	public ActivityParameter createActivityParameter() {
		return new ActivityParameterImpl();
	}

	public VariabilityPointBinding createVariabilityPointBinding() {
		return new VariabilityPointBindingImpl();
	}

	public RelatedAsset createRelatedAsset() {
		return new RelatedAssetImpl();
	}

	public DefaultprofilePackage getDefaultprofilePackage() {
		// The cast assumes this factory belongs to the default profile package; getEPackage
		// returns the package the factory is linked to, and any other package type would throw
		// ClassCastException.
		return (DefaultprofilePackage) getEPackage();
	}

} // DefaultprofileFactoryImpl
