package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Interface Spec</b></em>': the specification of an interface of the component.
 * @see com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage#getInterfaceSpec()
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
	 * Returns the value of the '<em><b>Information Model</b></em>' containment reference.
	 */
	InformationModel getInformationModel();

	/**
	 * Sets the value of the '{@link #getInformationModel() <em>Information Model</em>}' containment reference.
	 */
	void setInformationModel(InformationModel value);

	/**
	 * Returns the value of the '<em><b>Operation</b></em>' containment reference list.
	 */
	EList getOperation();

	/**
	 * Returns the value of the '<em><b>Description</b></em>' containment reference.
	 */
	Description getDescription();

	/**
	 * Sets the value of the '{@link #getDescription() <em>Description</em>}' containment reference.
	 */
	void setDescription(Description value);

} // InterfaceSpec
