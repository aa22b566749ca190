package com.ibm.xtools.ras.profile.defauld.defaultprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Usage</b></em>': the activities for using the
 * asset.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage#getUsage()
 */
public interface Usage extends EObject {
	/**
	 * Returns the value of the '<em><b>Context Ref</b></em>' containment reference list.
	 */
	EList getContextRef();

	/**
	 * Returns the value of the '<em><b>Artifact Activity</b></em>' containment reference list.
	 */
	EList getArtifactActivity();

	/**
	 * Returns the value of the '<em><b>Asset Activity</b></em>' containment reference list.
	 */
	EList getAssetActivity();

	/**
	 * Returns the value of the '<em><b>Reference</b></em>' reference.
	 */
	Artifact getReference();

	/**
	 * Sets the value of the '{@link #getReference() <em>Reference</em>}' reference.
	 */
	void setReference(Artifact value);

	/**
	 * Creates a context reference through the asset factory; it is not attached.
	 */
	ContextRef createContextRef();

	/**
	 * Creates an artifact activity through the asset factory; it is not attached.
	 */
	ArtifactActivity createArtifactActivity();

	/**
	 * Creates an asset activity through the asset factory; it is not attached.
	 */
	AssetActivity createAssetActivity();

	/**
	 * Creates an activity through the asset factory; it is not attached.
	 */
	Activity createActivity();

} // Usage
