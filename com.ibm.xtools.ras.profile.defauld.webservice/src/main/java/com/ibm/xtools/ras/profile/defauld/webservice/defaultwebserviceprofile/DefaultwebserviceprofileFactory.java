package com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile;

import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.DefaultwebserviceprofileFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the ten classes of the web service profile model, and each create method returns a new
 * instance. Generic creation through create(EClass) switches on the classifier ID from
 * DefaultwebserviceprofilePackage, REQUIREMENTS (0) through SOLUTION (9). It throws
 * IllegalArgumentException for any other class. eINSTANCE is built once, when this interface is
 * first initialized.
 */
public interface DefaultwebserviceprofileFactory extends EFactory {

	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	DefaultwebserviceprofileFactory eINSTANCE = new DefaultwebserviceprofileFactoryImpl();

	/**
	 * Returns a new object of class 'Requirements'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class 'Requirements'.
	 */
	Requirements createRequirements();

	/**
	 * Returns a new object of class 'Design'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class 'Design'.
	 */
	Design createDesign();

	/**
	 * Returns a new object of class 'Implementation'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class 'Implementation'.
	 */
	Implementation createImplementation();

	/**
	 * Returns a new object of class 'Test'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class 'Test'.
	 */
	Test createTest();

	/**
	 * Returns a new object of class 'Use Case'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class 'Use Case'.
	 */
	UseCase createUseCase();

	/**
	 * Returns a new object of class 'Diagram'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class 'Diagram'.
	 */
	Diagram createDiagram();

	/**
	 * Returns a new object of class 'Model'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class 'Model'.
	 */
	Model createModel();

	/**
	 * Returns a new object of class 'Interface Spec'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class 'Interface Spec'.
	 */
	InterfaceSpec createInterfaceSpec();

	/**
	 * Returns a new object of class 'Wsdl'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class 'Wsdl'.
	 */
	Wsdl createWsdl();

	/**
	 * Returns a new object of class 'Solution'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class 'Solution'.
	 */
	Solution createSolution();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 */
	DefaultwebserviceprofilePackage getDefaultwebserviceprofilePackage();

} //DefaultwebserviceprofileFactory
