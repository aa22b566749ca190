package com.ibm.xtools.ras.profile.defauld.defaultprofile;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Artifact Type</b></em>': the type of an artifact.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage#getArtifactType()
 */
public interface ArtifactType extends EObject {
	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 */
	String getType();

	/**
	 * Sets the value of the '{@link #getType() <em>Type</em>}' attribute.
	 */
	void setType(String value);

} // ArtifactType
