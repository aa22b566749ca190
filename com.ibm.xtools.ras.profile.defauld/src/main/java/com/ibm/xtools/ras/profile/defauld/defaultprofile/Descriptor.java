package com.ibm.xtools.ras.profile.defauld.defaultprofile;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Descriptor</b></em>': a name and value that
 * classify the asset.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage#getDescriptor()
 */
public interface Descriptor extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 */
	String getName();

	/**
	 * Sets the value of the '{@link #getName() <em>Name</em>}' attribute.
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 */
	String getValue();

	/**
	 * Sets the value of the '{@link #getValue() <em>Value</em>}' attribute.
	 */
	void setValue(String value);

	/**
	 * Returns the value of the '<em><b>Context</b></em>' reference.
	 */
	Context getContext();

	/**
	 * Sets the value of the '{@link #getContext() <em>Context</em>}' reference.
	 */
	void setContext(Context value);

} // Descriptor
