package com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile;

import com.ibm.xtools.ras.profile.defauld.navigation.IArtifactVisitor;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Requirements</b></em>': the requirements part of a web service's solution.
 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofilePackage#getRequirements()
 */
public interface Requirements extends EObject {
	/**
	 * Returns the value of the '<em><b>Use Case</b></em>' containment reference list.
	 */
	EList getUseCase();

	/**
	 * Returns the value of the '<em><b>Artifact</b></em>' containment reference list.
	 */
	EList getArtifact();

	/**
	 * Returns the value of the '<em><b>Diagram</b></em>' containment reference list.
	 */
	EList getDiagram();

	/**
	 * Returns the value of the '<em><b>Model</b></em>' containment reference list.
	 */
	EList getModel();

	/**
	 * Lets the visitor visit the artifacts, diagrams, models and use cases of the requirements, depth first.
	 * 
	 * @return STOP_VISITING if the visitor stopped the visit, else VISIT_CHILDREN
	 */
	VisitorStatus accept(IArtifactVisitor visitor);

} // Requirements
