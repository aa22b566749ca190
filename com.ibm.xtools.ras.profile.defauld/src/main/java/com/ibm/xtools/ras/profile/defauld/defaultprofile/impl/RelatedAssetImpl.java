/*
 * Holds a related asset's name, relationship type, asset id, description and artifact reference.
 * Each getter and setter pair reads or writes one feature of the package's Related Asset class
 * through eGet and eSet. No field is declared and eStaticFeatureCount returns 0, so every read and
 * write takes the reflective path.
 */
package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.RelatedAsset;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Related Asset</b></em>'. Its features are kept by
 * the reflective EMF machinery, each accessor going through {@link #eGet} and {@link #eSet}.
 */
public class RelatedAssetImpl extends EObjectImpl implements RelatedAsset {
	protected RelatedAssetImpl() {
		super();
	}

	/**
	 * Ties each instance to the package's Related Asset class. The feature objects passed to eGet
	 * and eSet below must belong to that class.
	 */
	protected EClass eStaticClass() {
		return DefaultprofilePackage.eINSTANCE.getRelatedAsset();
	}

	/**
	 * All features are kept as dynamic settings.
	 */
	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		// Passing true for resolve only matters for reference features. Here it has no effect, and
		// the cast assumes the name attribute's type is String.
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getRelatedAsset_Name(), true);
	}

	public void setName(String newName) {
		// Because the write goes through eSet, adapters on this object get a set notification for
		// the name feature like any reflective change.
		eSet(DefaultprofilePackage.eINSTANCE.getRelatedAsset_Name(), newName);
	}

	public String getRelationshipType() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getRelatedAsset_RelationshipType(), true);
	}

	public void setRelationshipType(String newRelationshipType) {
		eSet(DefaultprofilePackage.eINSTANCE.getRelatedAsset_RelationshipType(), newRelationshipType);
	}

	public String getAssetId() {
		return (String) eGet(DefaultprofilePackage.eINSTANCE.getRelatedAsset_AssetId(), true);
	}

	public void setAssetId(String newAssetId) {
		eSet(DefaultprofilePackage.eINSTANCE.getRelatedAsset_AssetId(), newAssetId);
	}

	public Description getDescription() {
		return (Description) eGet(DefaultprofilePackage.eINSTANCE.getRelatedAsset_Description(), true);
	}

	public void setDescription(Description newDescription) {
		eSet(DefaultprofilePackage.eINSTANCE.getRelatedAsset_Description(), newDescription);
	}

	public Artifact getReference() {
		// The reference is read with resolve true, so a proxy held in the setting is resolved
		// before the cast to Artifact. A reference never set reads back as null.
		return (Artifact) eGet(DefaultprofilePackage.eINSTANCE.getRelatedAsset_Reference(), true);
	}

	public void setReference(Artifact newReference) {
		eSet(DefaultprofilePackage.eINSTANCE.getRelatedAsset_Reference(), newReference);
	}

} // RelatedAssetImpl
