package com.ibm.xtools.ras.profile.defauld.defaultprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Artifact Activity</b></em>': the activities for
 * using one artifact.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage#getArtifactActivity()
 */
public interface ArtifactActivity extends EObject {
	/**
	 * Returns the value of the '<em><b>Activity</b></em>' containment reference list.
	 */
	EList getActivity();

	/**
	 * Returns the value of the '<em><b>Context</b></em>' reference.
	 */
	Context getContext();

	/**
	 * Sets the value of the '{@link #getContext() <em>Context</em>}' reference.
	 */
	void setContext(Context value);

	/**
	 * Returns the value of the '<em><b>Artifact</b></em>' reference.
	 */
	Artifact getArtifact();

	/**
	 * Sets the value of the '{@link #getArtifact() <em>Artifact</em>}' reference.
	 */
	void setArtifact(Artifact value);

} // ArtifactActivity
