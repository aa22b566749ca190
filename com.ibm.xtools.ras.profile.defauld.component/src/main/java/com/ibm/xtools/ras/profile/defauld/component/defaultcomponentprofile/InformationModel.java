package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Information Model</b></em>': the information that an interface exchanges.
 * @see com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage#getInformationModel()
 */
public interface InformationModel extends EObject {
	/**
	 * Returns the value of the '<em><b>Association Role</b></em>' containment reference list.
	 */
	EList getAssociationRole();

	/**
	 * Returns the value of the '<em><b>Attribute</b></em>' containment reference list.
	 */
	EList getAttribute();

} // InformationModel
