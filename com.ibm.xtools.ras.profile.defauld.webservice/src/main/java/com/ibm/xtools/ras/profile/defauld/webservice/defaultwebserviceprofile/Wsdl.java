package com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Wsdl</b></em>': the WSDL of the web service: the artifact that holds it.
 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofilePackage#getWsdl()
 */
public interface Wsdl extends EObject {
	/**
	 * Returns the value of the '<em><b>Reference</b></em>' reference.
	 */
	Artifact getReference();

	/**
	 * Sets the value of the '{@link #getReference() <em>Reference</em>}' reference.
	 */
	void setReference(Artifact value);

} // Wsdl
