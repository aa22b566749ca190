package com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile;

/**
 * A representation of the model object '<em><b>Classification</b></em>': the classification of a pattern, with its specification.
 * @see com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofilePackage#getClassification()
 */
public interface Classification extends com.ibm.xtools.ras.profile.defauld.defaultprofile.Classification {
	/**
	 * Returns the value of the '<em><b>Specification</b></em>' containment reference.
	 */
	Specification getSpecification();

	/**
	 * Sets the value of the '{@link #getSpecification() <em>Specification</em>}' containment reference.
	 */
	void setSpecification(Specification value);

} // Classification
