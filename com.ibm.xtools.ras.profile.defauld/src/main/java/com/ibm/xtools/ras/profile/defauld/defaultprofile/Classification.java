package com.ibm.xtools.ras.profile.defauld.defaultprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Classification</b></em>': the descriptor groups and
 * contexts that classify the asset.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage#getClassification()
 */
public interface Classification extends EObject {
	/**
	 * Returns the value of the '<em><b>Descriptor Group</b></em>' containment reference list.
	 */
	EList getDescriptorGroup();

	/**
	 * Returns the value of the '<em><b>Context</b></em>' containment reference list.
	 */
	EList getContext();

} // Classification
