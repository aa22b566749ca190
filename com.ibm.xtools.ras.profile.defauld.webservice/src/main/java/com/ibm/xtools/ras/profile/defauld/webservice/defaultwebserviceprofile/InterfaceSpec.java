package com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Interface Spec</b></em>': an interface of the web service and the WSDL that describes it.
 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofilePackage#getInterfaceSpec()
 */
public interface InterfaceSpec extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 */
	String getName();

	/**
	 * Sets the value of the '{@link #getName() <em>Name</em>}' attribute.
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Wsdl Name</b></em>' attribute.
	 */
	String getWsdlName();

	/**
	 * Sets the value of the '{@link #getWsdlName() <em>Wsdl Name</em>}' attribute.
	 */
	void setWsdlName(String value);

} // InterfaceSpec
