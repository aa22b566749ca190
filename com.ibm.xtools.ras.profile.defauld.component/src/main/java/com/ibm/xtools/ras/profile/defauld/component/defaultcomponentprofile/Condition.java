package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Condition</b></em>': a condition of an operation, such as a pre- or postcondition.
 * @see com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage#getCondition()
 */
public interface Condition extends EObject {
	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 */
	String getType();

	/**
	 * Sets the value of the '{@link #getType() <em>Type</em>}' attribute.
	 */
	void setType(String value);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' containment reference.
	 */
	Description getDescription();

	/**
	 * Sets the value of the '{@link #getDescription() <em>Description</em>}' containment reference.
	 */
	void setDescription(Description value);

} // Condition
