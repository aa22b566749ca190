package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Model</b></em>': an artifact that holds a model, with the models and diagrams it refers to.
 * @see com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage#getModel()
 */
public interface Model extends Artifact {
	/**
	 * Returns the value of the '<em><b>Model</b></em>' reference list.
	 */
	EList getModel();

	/**
	 * Returns the value of the '<em><b>Diagram</b></em>' reference list.
	 */
	EList getDiagram();

} // Model
