package com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile;

import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.DefaultwebserviceprofilePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface DefaultwebserviceprofilePackage extends EPackage{

	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	String eNAME = "defaultwebserviceprofile"; //$NON-NLS-1$

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	String eNS_URI = "http:///defaultwebserviceprofile.ecore"; //$NON-NLS-1$

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	String eNS_PREFIX = "defaultwebserviceprofile"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	DefaultwebserviceprofilePackage eINSTANCE = DefaultwebserviceprofilePackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.RequirementsImpl <em>Requirements</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.RequirementsImpl
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.DefaultwebserviceprofilePackageImpl#getRequirements()
	 * @generated
	 */
	int REQUIREMENTS = 0;

	/**
	 * The feature id for the '<em><b>Use Case</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int REQUIREMENTS__USE_CASE = 0;

	/**
	 * The feature id for the '<em><b>Artifact</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int REQUIREMENTS__ARTIFACT = 1;

	/**
	 * The feature id for the '<em><b>Diagram</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int REQUIREMENTS__DIAGRAM = 2;

	/**
	 * The feature id for the '<em><b>Model</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int REQUIREMENTS__MODEL = 3;

	/**
	 * The number of structural features of the '<em>Requirements</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int REQUIREMENTS_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.DesignImpl <em>Design</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.DesignImpl
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.DefaultwebserviceprofilePackageImpl#getDesign()
	 * @generated
	 */
	int DESIGN = 1;

	/**
	 * The feature id for the '<em><b>Diagram</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DESIGN__DIAGRAM = 0;

	/**
	 * The feature id for the '<em><b>Artifact</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DESIGN__ARTIFACT = 1;

	/**
	 * The feature id for the '<em><b>Model</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DESIGN__MODEL = 2;

	/**
	 * The feature id for the '<em><b>Interface Spec</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DESIGN__INTERFACE_SPEC = 3;

	/**
	 * The number of structural features of the '<em>Design</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DESIGN_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.ImplementationImpl <em>Implementation</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.ImplementationImpl
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.DefaultwebserviceprofilePackageImpl#getImplementation()
	 * @generated
	 */
	int IMPLEMENTATION = 2;

	/**
	 * The feature id for the '<em><b>Artifact</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IMPLEMENTATION__ARTIFACT = 0;

	/**
	 * The feature id for the '<em><b>Wsdl</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IMPLEMENTATION__WSDL = 1;

	/**
	 * The number of structural features of the '<em>Implementation</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int IMPLEMENTATION_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.TestImpl <em>Test</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.TestImpl
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.DefaultwebserviceprofilePackageImpl#getTest()
	 * @generated
	 */
	int TEST = 3;

	/**
	 * The feature id for the '<em><b>Diagram</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TEST__DIAGRAM = 0;

	/**
	 * The feature id for the '<em><b>Artifact</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TEST__ARTIFACT = 1;

	/**
	 * The feature id for the '<em><b>Model</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TEST__MODEL = 2;

	/**
	 * The number of structural features of the '<em>Test</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int TEST_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.UseCaseImpl <em>Use Case</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.UseCaseImpl
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.DefaultwebserviceprofilePackageImpl#getUseCase()
	 * @generated
	 */
	int USE_CASE = 4;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USE_CASE__NAME = 0;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USE_CASE__TYPE = 1;

	/**
	 * The feature id for the '<em><b>Reference</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USE_CASE__REFERENCE = 2;

	/**
	 * The feature id for the '<em><b>Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USE_CASE__VERSION = 3;

	/**
	 * The feature id for the '<em><b>Digest Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USE_CASE__DIGEST_NAME = 4;

	/**
	 * The feature id for the '<em><b>Digest Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USE_CASE__DIGEST_VALUE = 5;

	/**
	 * The feature id for the '<em><b>Access Rights</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USE_CASE__ACCESS_RIGHTS = 6;

	/**
	 * The feature id for the '<em><b>Artifact Context</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USE_CASE__ARTIFACT_CONTEXT = 7;

	/**
	 * The feature id for the '<em><b>Artifact Dependency</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USE_CASE__ARTIFACT_DEPENDENCY = 8;

	/**
	 * The feature id for the '<em><b>Artifact</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USE_CASE__ARTIFACT = 9;

	/**
	 * The feature id for the '<em><b>Variability Point</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USE_CASE__VARIABILITY_POINT = 10;

	/**
	 * The feature id for the '<em><b>Description</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USE_CASE__DESCRIPTION = 11;

	/**
	 * The feature id for the '<em><b>Artifact Type</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USE_CASE__ARTIFACT_TYPE = 12;

	/**
	 * The number of structural features of the '<em>Use Case</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USE_CASE_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.DiagramImpl <em>Diagram</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.DiagramImpl
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.DefaultwebserviceprofilePackageImpl#getDiagram()
	 * @generated
	 */
	int DIAGRAM = 5;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIAGRAM__NAME = 0;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIAGRAM__TYPE = 1;

	/**
	 * The feature id for the '<em><b>Reference</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIAGRAM__REFERENCE = 2;

	/**
	 * The feature id for the '<em><b>Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIAGRAM__VERSION = 3;

	/**
	 * The feature id for the '<em><b>Digest Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIAGRAM__DIGEST_NAME = 4;

	/**
	 * The feature id for the '<em><b>Digest Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIAGRAM__DIGEST_VALUE = 5;

	/**
	 * The feature id for the '<em><b>Access Rights</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIAGRAM__ACCESS_RIGHTS = 6;

	/**
	 * The feature id for the '<em><b>Artifact Context</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIAGRAM__ARTIFACT_CONTEXT = 7;

	/**
	 * The feature id for the '<em><b>Artifact Dependency</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIAGRAM__ARTIFACT_DEPENDENCY = 8;

	/**
	 * The feature id for the '<em><b>Artifact</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIAGRAM__ARTIFACT = 9;

	/**
	 * The feature id for the '<em><b>Variability Point</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIAGRAM__VARIABILITY_POINT = 10;

	/**
	 * The feature id for the '<em><b>Description</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIAGRAM__DESCRIPTION = 11;

	/**
	 * The feature id for the '<em><b>Artifact Type</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIAGRAM__ARTIFACT_TYPE = 12;

	/**
	 * The feature id for the '<em><b>Model</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIAGRAM__MODEL = 13;

	/**
	 * The number of structural features of the '<em>Diagram</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DIAGRAM_FEATURE_COUNT = 14;

	/**
	 * The meta object id for the '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.ModelImpl <em>Model</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.ModelImpl
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.DefaultwebserviceprofilePackageImpl#getModel()
	 * @generated
	 */
	int MODEL = 6;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL__NAME = 0;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL__TYPE = 1;

	/**
	 * The feature id for the '<em><b>Reference</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL__REFERENCE = 2;

	/**
	 * The feature id for the '<em><b>Version</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL__VERSION = 3;

	/**
	 * The feature id for the '<em><b>Digest Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL__DIGEST_NAME = 4;

	/**
	 * The feature id for the '<em><b>Digest Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL__DIGEST_VALUE = 5;

	/**
	 * The feature id for the '<em><b>Access Rights</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL__ACCESS_RIGHTS = 6;

	/**
	 * The feature id for the '<em><b>Artifact Context</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL__ARTIFACT_CONTEXT = 7;

	/**
	 * The feature id for the '<em><b>Artifact Dependency</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL__ARTIFACT_DEPENDENCY = 8;

	/**
	 * The feature id for the '<em><b>Artifact</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL__ARTIFACT = 9;

	/**
	 * The feature id for the '<em><b>Variability Point</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL__VARIABILITY_POINT = 10;

	/**
	 * The feature id for the '<em><b>Description</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL__DESCRIPTION = 11;

	/**
	 * The feature id for the '<em><b>Artifact Type</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL__ARTIFACT_TYPE = 12;

	/**
	 * The feature id for the '<em><b>Model</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL__MODEL = 13;

	/**
	 * The feature id for the '<em><b>Diagram</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL__DIAGRAM = 14;

	/**
	 * The number of structural features of the '<em>Model</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MODEL_FEATURE_COUNT = 15;

	/**
	 * The meta object id for the '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.InterfaceSpecImpl <em>Interface Spec</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.InterfaceSpecImpl
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.DefaultwebserviceprofilePackageImpl#getInterfaceSpec()
	 * @generated
	 */
	int INTERFACE_SPEC = 7;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_SPEC__NAME = 0;

	/**
	 * The feature id for the '<em><b>Wsdl Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_SPEC__WSDL_NAME = 1;

	/**
	 * The number of structural features of the '<em>Interface Spec</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int INTERFACE_SPEC_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.WsdlImpl <em>Wsdl</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.WsdlImpl
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.DefaultwebserviceprofilePackageImpl#getWsdl()
	 * @generated
	 */
	int WSDL = 8;

	/**
	 * The feature id for the '<em><b>Reference</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WSDL__REFERENCE = 0;

	/**
	 * The number of structural features of the '<em>Wsdl</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WSDL_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.SolutionImpl <em>Solution</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.SolutionImpl
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl.DefaultwebserviceprofilePackageImpl#getSolution()
	 * @generated
	 */
	int SOLUTION = 9;

	/**
	 * The feature id for the '<em><b>Artifact</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SOLUTION__ARTIFACT = 0;

	/**
	 * The feature id for the '<em><b>Requirements</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SOLUTION__REQUIREMENTS = 1;

	/**
	 * The feature id for the '<em><b>Design</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SOLUTION__DESIGN = 2;

	/**
	 * The feature id for the '<em><b>Test</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SOLUTION__TEST = 3;

	/**
	 * The feature id for the '<em><b>Implementation</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SOLUTION__IMPLEMENTATION = 4;

	/**
	 * The number of structural features of the '<em>Solution</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SOLUTION_FEATURE_COUNT = 5;


	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Requirements <em>Requirements</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Requirements</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Requirements
	 * @generated
	 */
	EClass getRequirements();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Requirements#getUseCase <em>Use Case</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Use Case</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Requirements#getUseCase()
	 * @see #getRequirements()
	 * @generated
	 */
	EReference getRequirements_UseCase();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Requirements#getArtifact <em>Artifact</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Artifact</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Requirements#getArtifact()
	 * @see #getRequirements()
	 * @generated
	 */
	EReference getRequirements_Artifact();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Requirements#getDiagram <em>Diagram</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Diagram</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Requirements#getDiagram()
	 * @see #getRequirements()
	 * @generated
	 */
	EReference getRequirements_Diagram();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Requirements#getModel <em>Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Model</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Requirements#getModel()
	 * @see #getRequirements()
	 * @generated
	 */
	EReference getRequirements_Model();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design <em>Design</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Design</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design
	 * @generated
	 */
	EClass getDesign();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design#getDiagram <em>Diagram</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Diagram</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design#getDiagram()
	 * @see #getDesign()
	 * @generated
	 */
	EReference getDesign_Diagram();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design#getArtifact <em>Artifact</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Artifact</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design#getArtifact()
	 * @see #getDesign()
	 * @generated
	 */
	EReference getDesign_Artifact();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design#getModel <em>Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Model</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design#getModel()
	 * @see #getDesign()
	 * @generated
	 */
	EReference getDesign_Model();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design#getInterfaceSpec <em>Interface Spec</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Interface Spec</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design#getInterfaceSpec()
	 * @see #getDesign()
	 * @generated
	 */
	EReference getDesign_InterfaceSpec();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Implementation <em>Implementation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Implementation</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Implementation
	 * @generated
	 */
	EClass getImplementation();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Implementation#getArtifact <em>Artifact</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Artifact</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Implementation#getArtifact()
	 * @see #getImplementation()
	 * @generated
	 */
	EReference getImplementation_Artifact();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Implementation#getWsdl <em>Wsdl</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Wsdl</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Implementation#getWsdl()
	 * @see #getImplementation()
	 * @generated
	 */
	EReference getImplementation_Wsdl();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Test <em>Test</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Test</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Test
	 * @generated
	 */
	EClass getTest();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Test#getDiagram <em>Diagram</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Diagram</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Test#getDiagram()
	 * @see #getTest()
	 * @generated
	 */
	EReference getTest_Diagram();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Test#getArtifact <em>Artifact</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Artifact</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Test#getArtifact()
	 * @see #getTest()
	 * @generated
	 */
	EReference getTest_Artifact();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Test#getModel <em>Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Model</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Test#getModel()
	 * @see #getTest()
	 * @generated
	 */
	EReference getTest_Model();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.UseCase <em>Use Case</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Use Case</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.UseCase
	 * @generated
	 */
	EClass getUseCase();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Diagram <em>Diagram</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Diagram</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Diagram
	 * @generated
	 */
	EClass getDiagram();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Diagram#getModel <em>Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Model</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Diagram#getModel()
	 * @see #getDiagram()
	 * @generated
	 */
	EReference getDiagram_Model();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model <em>Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Model</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model
	 * @generated
	 */
	EClass getModel();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model#getModel <em>Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Model</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model#getModel()
	 * @see #getModel()
	 * @generated
	 */
	EReference getModel_Model();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model#getDiagram <em>Diagram</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Diagram</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model#getDiagram()
	 * @see #getModel()
	 * @generated
	 */
	EReference getModel_Diagram();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.InterfaceSpec <em>Interface Spec</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Interface Spec</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.InterfaceSpec
	 * @generated
	 */
	EClass getInterfaceSpec();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.InterfaceSpec#getName <em>Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.InterfaceSpec#getName()
	 * @see #getInterfaceSpec()
	 * @generated
	 */
	EAttribute getInterfaceSpec_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.InterfaceSpec#getWsdlName <em>Wsdl Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wsdl Name</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.InterfaceSpec#getWsdlName()
	 * @see #getInterfaceSpec()
	 * @generated
	 */
	EAttribute getInterfaceSpec_WsdlName();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Wsdl <em>Wsdl</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Wsdl</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Wsdl
	 * @generated
	 */
	EClass getWsdl();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Wsdl#getReference <em>Reference</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Reference</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Wsdl#getReference()
	 * @see #getWsdl()
	 * @generated
	 */
	EReference getWsdl_Reference();

	/**
	 * Returns the meta object for class '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution <em>Solution</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Solution</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution
	 * @generated
	 */
	EClass getSolution();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution#getRequirements <em>Requirements</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Requirements</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution#getRequirements()
	 * @see #getSolution()
	 * @generated
	 */
	EReference getSolution_Requirements();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution#getDesign <em>Design</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Design</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution#getDesign()
	 * @see #getSolution()
	 * @generated
	 */
	EReference getSolution_Design();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution#getTest <em>Test</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Test</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution#getTest()
	 * @see #getSolution()
	 * @generated
	 */
	EReference getSolution_Test();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution#getImplementation <em>Implementation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Implementation</em>'.
	 * @see com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution#getImplementation()
	 * @see #getSolution()
	 * @generated
	 */
	EReference getSolution_Implementation();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	DefaultwebserviceprofileFactory getDefaultwebserviceprofileFactory();

} //DefaultwebserviceprofilePackage
