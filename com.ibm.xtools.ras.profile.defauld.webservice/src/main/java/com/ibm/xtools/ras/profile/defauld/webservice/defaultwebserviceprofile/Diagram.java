package com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;

/**
 * A representation of the model object '<em><b>Diagram</b></em>': an artifact that holds a diagram of a model.
 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofilePackage#getDiagram()
 */
public interface Diagram extends Artifact {
	/**
	 * Returns the value of the '<em><b>Model</b></em>' reference.
	 */
	Model getModel();

	/**
	 * Sets the value of the '{@link #getModel() <em>Model</em>}' reference.
	 */
	void setModel(Model value);

} // Diagram
