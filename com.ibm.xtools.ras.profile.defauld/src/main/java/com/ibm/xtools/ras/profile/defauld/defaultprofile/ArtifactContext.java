package com.ibm.xtools.ras.profile.defauld.defaultprofile;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Artifact Context</b></em>': a context to which an
 * artifact belongs.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage#getArtifactContext()
 */
public interface ArtifactContext extends EObject {
	/**
	 * Returns the value of the '<em><b>Context</b></em>' reference.
	 */
	Context getContext();

	/**
	 * Sets the value of the '{@link #getContext() <em>Context</em>}' reference.
	 */
	void setContext(Context value);

} // ArtifactContext
