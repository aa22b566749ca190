package com.ibm.xtools.ras.profile.defauld.defaultprofile;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Artifact Dependency</b></em>': a dependency of an
 * artifact on another artifact.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage#getArtifactDependency()
 */
public interface ArtifactDependency extends EObject {
	/**
	 * Returns the value of the '<em><b>Dependency Type</b></em>' attribute.
	 */
	String getDependencyType();

	/**
	 * Sets the value of the '{@link #getDependencyType() <em>Dependency Type</em>}' attribute.
	 */
	void setDependencyType(String value);

	/**
	 * Returns the value of the '<em><b>Artifact</b></em>' reference.
	 */
	Artifact getArtifact();

	/**
	 * Sets the value of the '{@link #getArtifact() <em>Artifact</em>}' reference.
	 */
	void setArtifact(Artifact value);

} // ArtifactDependency
