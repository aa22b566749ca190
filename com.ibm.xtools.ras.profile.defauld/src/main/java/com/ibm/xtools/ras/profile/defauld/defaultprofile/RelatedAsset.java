package com.ibm.xtools.ras.profile.defauld.defaultprofile;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Related Asset</b></em>': another asset that this
 * asset relates to.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage#getRelatedAsset()
 */
public interface RelatedAsset extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 */
	String getName();

	/**
	 * Sets the value of the '{@link #getName() <em>Name</em>}' attribute.
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Relationship Type</b></em>' attribute.
	 */
	String getRelationshipType();

	/**
	 * Sets the value of the '{@link #getRelationshipType() <em>Relationship Type</em>}' attribute.
	 */
	void setRelationshipType(String value);

	/**
	 * Returns the value of the '<em><b>Asset Id</b></em>' attribute.
	 */
	String getAssetId();

	/**
	 * Sets the value of the '{@link #getAssetId() <em>Asset Id</em>}' attribute.
	 */
	void setAssetId(String value);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' containment reference.
	 */
	Description getDescription();

	/**
	 * Sets the value of the '{@link #getDescription() <em>Description</em>}' containment reference.
	 */
	void setDescription(Description value);

	/**
	 * Returns the value of the '<em><b>Reference</b></em>' reference.
	 */
	Artifact getReference();

	/**
	 * Sets the value of the '{@link #getReference() <em>Reference</em>}' reference.
	 */
	void setReference(Artifact value);

} // RelatedAsset
