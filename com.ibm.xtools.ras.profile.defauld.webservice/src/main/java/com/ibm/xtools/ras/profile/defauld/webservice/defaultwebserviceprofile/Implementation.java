package com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile;

import com.ibm.xtools.ras.profile.defauld.navigation.IArtifactVisitor;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Implementation</b></em>': the implementation part of a web service's solution, with its WSDL.
 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofilePackage#getImplementation()
 */
public interface Implementation extends EObject {
	/**
	 * Returns the value of the '<em><b>Artifact</b></em>' containment reference list.
	 */
	EList getArtifact();

	/**
	 * Returns the value of the '<em><b>Wsdl</b></em>' containment reference.
	 */
	Wsdl getWsdl();

	/**
	 * Sets the value of the '{@link #getWsdl() <em>Wsdl</em>}' containment reference.
	 */
	void setWsdl(Wsdl value);

	/**
	 * Lets the visitor visit the artifacts of the implementation, depth first.
	 * 
	 * @return STOP_VISITING if the visitor stopped the visit, else VISIT_CHILDREN
	 */
	VisitorStatus accept(IArtifactVisitor visitor);

} // Implementation
