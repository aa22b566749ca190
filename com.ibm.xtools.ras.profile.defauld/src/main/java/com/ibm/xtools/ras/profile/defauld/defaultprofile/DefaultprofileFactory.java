package com.ibm.xtools.ras.profile.defauld.defaultprofile;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model of the RAS default profile. It provides a create method for
 * each non-abstract class of the model.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage
 */
public interface DefaultprofileFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	DefaultprofileFactory eINSTANCE = new com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.DefaultprofileFactoryImpl();

	/**
	 * Returns a new object of class '<em>Asset</em>'.
	 */
	Asset createAsset();

	/**
	 * Returns a new object of class '<em>Profile</em>'.
	 */
	Profile createProfile();

	/**
	 * Returns a new object of class '<em>Related Profile</em>'.
	 */
	RelatedProfile createRelatedProfile();

	/**
	 * Returns a new object of class '<em>Description</em>'.
	 */
	Description createDescription();

	/**
	 * Returns a new object of class '<em>Classification</em>'.
	 */
	Classification createClassification();

	/**
	 * Returns a new object of class '<em>Context</em>'.
	 */
	Context createContext();

	/**
	 * Returns a new object of class '<em>Descriptor Group</em>'.
	 */
	DescriptorGroup createDescriptorGroup();

	/**
	 * Returns a new object of class '<em>Descriptor</em>'.
	 */
	Descriptor createDescriptor();

	/**
	 * Returns a new object of class '<em>Solution</em>'.
	 */
	Solution createSolution();

	/**
	 * Returns a new object of class '<em>Artifact</em>'.
	 */
	Artifact createArtifact();

	/**
	 * Returns a new object of class '<em>Artifact Context</em>'.
	 */
	ArtifactContext createArtifactContext();

	/**
	 * Returns a new object of class '<em>Artifact Dependency</em>'.
	 */
	ArtifactDependency createArtifactDependency();

	/**
	 * Returns a new object of class '<em>Variability Point</em>'.
	 */
	VariabilityPoint createVariabilityPoint();

	/**
	 * Returns a new object of class '<em>Artifact Type</em>'.
	 */
	ArtifactType createArtifactType();

	/**
	 * Returns a new object of class '<em>Usage</em>'.
	 */
	Usage createUsage();

	/**
	 * Returns a new object of class '<em>Artifact Activity</em>'.
	 */
	ArtifactActivity createArtifactActivity();

	/**
	 * Returns a new object of class '<em>Context Ref</em>'.
	 */
	ContextRef createContextRef();

	/**
	 * Returns a new object of class '<em>Asset Activity</em>'.
	 */
	AssetActivity createAssetActivity();

	/**
	 * Returns a new object of class '<em>Activity</em>'.
	 */
	Activity createActivity();

	/**
	 * Returns a new object of class '<em>Activity Parameter</em>'.
	 */
	ActivityParameter createActivityParameter();

	/**
	 * Returns a new object of class '<em>Variability Point Binding</em>'.
	 */
	VariabilityPointBinding createVariabilityPointBinding();

	/**
	 * Returns a new object of class '<em>Related Asset</em>'.
	 */
	RelatedAsset createRelatedAsset();

	/**
	 * Returns the package supported by this factory.
	 */
	DefaultprofilePackage getDefaultprofilePackage();

} // DefaultprofileFactory
