package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile;

/**
 * A representation of the model object '<em><b>Solution</b></em>': the solution of a component, with its test, implementation, design and requirements parts.
 * @see com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage#getSolution()
 */
public interface Solution extends com.ibm.xtools.ras.profile.defauld.defaultprofile.Solution {
	/**
	 * Returns the value of the '<em><b>Test</b></em>' containment reference.
	 */
	Test getTest();

	/**
	 * Sets the value of the '{@link #getTest() <em>Test</em>}' containment reference.
	 */
	void setTest(Test value);

	/**
	 * Returns the value of the '<em><b>Implementation</b></em>' containment reference.
	 */
	Implementation getImplementation();

	/**
	 * Sets the value of the '{@link #getImplementation() <em>Implementation</em>}' containment reference.
	 */
	void setImplementation(Implementation value);

	/**
	 * Returns the value of the '<em><b>Design</b></em>' containment reference.
	 */
	Design getDesign();

	/**
	 * Sets the value of the '{@link #getDesign() <em>Design</em>}' containment reference.
	 */
	void setDesign(Design value);

	/**
	 * Returns the value of the '<em><b>Requirements</b></em>' containment reference.
	 */
	Requirements getRequirements();

	/**
	 * Sets the value of the '{@link #getRequirements() <em>Requirements</em>}' containment reference.
	 */
	void setRequirements(Requirements value);

} // Solution
