package com.ibm.xtools.ras.profile.defauld.defaultprofile;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Variability Point Binding</b></em>': the rule that
 * binds a variability point in an activity.
 * @see com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage#getVariabilityPointBinding()
 */
public interface VariabilityPointBinding extends EObject {
	/**
	 * Returns the value of the '<em><b>Binding Rule</b></em>' attribute.
	 */
	String getBindingRule();

	/**
	 * Sets the value of the '{@link #getBindingRule() <em>Binding Rule</em>}' attribute.
	 */
	void setBindingRule(String value);

	/**
	 * Returns the value of the '<em><b>Variability Point</b></em>' reference.
	 */
	VariabilityPoint getVariabilityPoint();

	/**
	 * Sets the value of the '{@link #getVariabilityPoint() <em>Variability Point</em>}' reference.
	 */
	void setVariabilityPoint(VariabilityPoint value);

} // VariabilityPointBinding
