package com.ibm.xtools.ras.profile.defauld.defaultprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Profile</b></em>': the profile that the asset's
 * manifest follows.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage#getProfile()
 */
public interface Profile extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 */
	String getName();

	/**
	 * Sets the value of the '{@link #getName() <em>Name</em>}' attribute.
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Id History</b></em>' attribute.
	 */
	String getIdHistory();

	/**
	 * Sets the value of the '{@link #getIdHistory() <em>Id History</em>}' attribute.
	 */
	void setIdHistory(String value);

	/**
	 * Returns the value of the '<em><b>Version Major</b></em>' attribute.
	 */
	int getVersionMajor();

	/**
	 * Sets the value of the '{@link #getVersionMajor() <em>Version Major</em>}' attribute.
	 */
	void setVersionMajor(int value);

	/**
	 * Returns the value of the '<em><b>Version Minor</b></em>' attribute.
	 */
	int getVersionMinor();

	/**
	 * Sets the value of the '{@link #getVersionMinor() <em>Version Minor</em>}' attribute.
	 */
	void setVersionMinor(int value);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' containment reference.
	 */
	Description getDescription();

	/**
	 * Sets the value of the '{@link #getDescription() <em>Description</em>}' containment reference.
	 */
	void setDescription(Description value);

	/**
	 * Returns the value of the '<em><b>Related Profile</b></em>' containment reference list.
	 */
	EList getRelatedProfile();

	/**
	 * Returns the value of the '<em><b>Reference</b></em>' reference.
	 */
	Artifact getReference();

	/**
	 * Sets the value of the '{@link #getReference() <em>Reference</em>}' reference.
	 */
	void setReference(Artifact value);

} // Profile
