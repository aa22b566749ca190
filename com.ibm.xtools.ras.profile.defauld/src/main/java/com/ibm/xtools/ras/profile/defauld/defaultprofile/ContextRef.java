package com.ibm.xtools.ras.profile.defauld.defaultprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Context Ref</b></em>': the activities for using the
 * asset in one context.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage#getContextRef()
 */
public interface ContextRef extends EObject {
	/**
	 * Returns the value of the '<em><b>Activity</b></em>' containment reference list.
	 */
	EList getActivity();

	/**
	 * Returns the value of the '<em><b>Context</b></em>' reference.
	 */
	Context getContext();

	/**
	 * Sets the value of the '{@link #getContext() <em>Context</em>}' reference.
	 */
	void setContext(Context value);

} // ContextRef
