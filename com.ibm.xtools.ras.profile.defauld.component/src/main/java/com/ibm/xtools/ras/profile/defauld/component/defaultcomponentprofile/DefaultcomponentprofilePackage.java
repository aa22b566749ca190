/*
 * Describes the component profile's metamodel for EMF: its name, namespace URI and prefix, an
 * integer ID for each of the fifteen classes, and for each class an index for every feature plus a
 * feature count. The factory switches on the class IDs to choose a constructor, and implementation
 * classes such as DesignImpl switch on the feature indexes in their reflective get, set, unset and
 * isSet methods, so these numbers must stay in step with them. The accessor methods return the
 * EClass, EReference and EAttribute objects for the same classes and features.
 */
package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile;

import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.impl.DefaultcomponentprofilePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface DefaultcomponentprofilePackage extends EPackage {
	String eNAME = "defaultcomponentprofile";
	String eNS_URI = "http:///defaultcomponentprofile.ecore";
	String eNS_PREFIX = "defaultcomponentprofile";
	/**
	 * This is set through the package implementation's init method when the interface is first
	 * initialized; the int and String constants are compile-time constants and need no such
	 * initialization.
	 */
	DefaultcomponentprofilePackage eINSTANCE = DefaultcomponentprofilePackageImpl.init();
	/**
	 * Class IDs run from 0 to 14 in declaration order. Each class's feature indexes start at 0,
	 * and its FEATURE_COUNT is one more than the last index; for example, Requirements has indexes
	 * 0 to 3 and a count of 4.
	 */
	int REQUIREMENTS = 0;
	int REQUIREMENTS__USE_CASE = 0;
	int REQUIREMENTS__ARTIFACT = 1;
	int REQUIREMENTS__DIAGRAM = 2;
	int REQUIREMENTS__MODEL = 3;
	int REQUIREMENTS_FEATURE_COUNT = 4;
	int DESIGN = 1;
	int DESIGN__DIAGRAM = 0;
	int DESIGN__ARTIFACT = 1;
	int DESIGN__MODEL = 2;
	int DESIGN__INTERFACE_SPEC = 3;
	int DESIGN_FEATURE_COUNT = 4;
	int IMPLEMENTATION = 2;
	int IMPLEMENTATION__ARTIFACT = 0;
	int IMPLEMENTATION_FEATURE_COUNT = 1;
	int TEST = 3;
	int TEST__DIAGRAM = 0;
	int TEST__ARTIFACT = 1;
	int TEST__MODEL = 2;
	int TEST_FEATURE_COUNT = 3;
	int USE_CASE = 4;
	/**
	 * UseCase, Diagram and Model use the same thirteen feature indexes, 0 to 12. Diagram adds
	 * MODEL at 13, giving a count of 14, and Model adds MODEL at 13 and DIAGRAM at 14, giving a
	 * count of 15.
	 */
	int USE_CASE__NAME = 0;
	int USE_CASE__TYPE = 1;
	int USE_CASE__REFERENCE = 2;
	int USE_CASE__VERSION = 3;
	int USE_CASE__DIGEST_NAME = 4;
	int USE_CASE__DIGEST_VALUE = 5;
	int USE_CASE__ACCESS_RIGHTS = 6;
	int USE_CASE__ARTIFACT_CONTEXT = 7;
	int USE_CASE__ARTIFACT_DEPENDENCY = 8;
	int USE_CASE__ARTIFACT = 9;
	int USE_CASE__VARIABILITY_POINT = 10;
	int USE_CASE__DESCRIPTION = 11;
	int USE_CASE__ARTIFACT_TYPE = 12;
	int USE_CASE_FEATURE_COUNT = 13;
	int DIAGRAM = 5;
	int DIAGRAM__NAME = 0;
	int DIAGRAM__TYPE = 1;
	int DIAGRAM__REFERENCE = 2;
	int DIAGRAM__VERSION = 3;
	int DIAGRAM__DIGEST_NAME = 4;
	int DIAGRAM__DIGEST_VALUE = 5;
	int DIAGRAM__ACCESS_RIGHTS = 6;
	int DIAGRAM__ARTIFACT_CONTEXT = 7;
	int DIAGRAM__ARTIFACT_DEPENDENCY = 8;
	int DIAGRAM__ARTIFACT = 9;
	int DIAGRAM__VARIABILITY_POINT = 10;
	int DIAGRAM__DESCRIPTION = 11;
	int DIAGRAM__ARTIFACT_TYPE = 12;
	int DIAGRAM__MODEL = 13;
	int DIAGRAM_FEATURE_COUNT = 14;
	int MODEL = 6;
	int MODEL__NAME = 0;
	int MODEL__TYPE = 1;
	int MODEL__REFERENCE = 2;
	int MODEL__VERSION = 3;
	int MODEL__DIGEST_NAME = 4;
	int MODEL__DIGEST_VALUE = 5;
	int MODEL__ACCESS_RIGHTS = 6;
	int MODEL__ARTIFACT_CONTEXT = 7;
	int MODEL__ARTIFACT_DEPENDENCY = 8;
	int MODEL__ARTIFACT = 9;
	int MODEL__VARIABILITY_POINT = 10;
	int MODEL__DESCRIPTION = 11;
	int MODEL__ARTIFACT_TYPE = 12;
	int MODEL__MODEL = 13;
	int MODEL__DIAGRAM = 14;
	int MODEL_FEATURE_COUNT = 15;
	int OPERATION = 7;
	int OPERATION__NAME = 0;
	int OPERATION__INITIATES_TRANSACTION = 1;
	int OPERATION__PARAMETER = 2;
	int OPERATION__CONDITION = 3;
	int OPERATION__DESCRIPTION = 4;
	int OPERATION_FEATURE_COUNT = 5;
	int INTERFACE_SPEC = 8;
	int INTERFACE_SPEC__NAME = 0;
	int INTERFACE_SPEC__INFORMATION_MODEL = 1;
	int INTERFACE_SPEC__OPERATION = 2;
	int INTERFACE_SPEC__DESCRIPTION = 3;
	int INTERFACE_SPEC_FEATURE_COUNT = 4;
	int INFORMATION_MODEL = 9;
	int INFORMATION_MODEL__ASSOCIATION_ROLE = 0;
	int INFORMATION_MODEL__ATTRIBUTE = 1;
	int INFORMATION_MODEL_FEATURE_COUNT = 2;
	int CONDITION = 10;
	int CONDITION__TYPE = 0;
	int CONDITION__DESCRIPTION = 1;
	int CONDITION_FEATURE_COUNT = 2;
	int PARAMETER = 11;
	int PARAMETER__NAME = 0;
	int PARAMETER__TYPE = 1;
	int PARAMETER__DIRECTION = 2;
	int PARAMETER_FEATURE_COUNT = 3;
	int ATTRIBUTE = 12;
	int ATTRIBUTE__NAME = 0;
	int ATTRIBUTE__TYPE = 1;
	int ATTRIBUTE__DEFAULT_VALUE = 2;
	int ATTRIBUTE_FEATURE_COUNT = 3;
	int ASSOCIATION_ROLE = 13;
	int ASSOCIATION_ROLE__NAME = 0;
	int ASSOCIATION_ROLE__TYPE = 1;
	int ASSOCIATION_ROLE_FEATURE_COUNT = 2;
	int SOLUTION = 14;
	int SOLUTION__ARTIFACT = 0;
	int SOLUTION__TEST = 1;
	int SOLUTION__IMPLEMENTATION = 2;
	int SOLUTION__DESIGN = 3;
	int SOLUTION__REQUIREMENTS = 4;
	int SOLUTION_FEATURE_COUNT = 5;

	/**
	 * Each accessor returns the metadata object for the class or feature of the same name; for
	 * example, getDesign_Diagram describes the feature indexed by DESIGN__DIAGRAM.
	 */
	EClass getRequirements();

	EReference getRequirements_UseCase();

	EReference getRequirements_Artifact();

	EReference getRequirements_Diagram();

	EReference getRequirements_Model();

	EClass getDesign();

	EReference getDesign_Diagram();

	EReference getDesign_Artifact();

	EReference getDesign_Model();

	EReference getDesign_InterfaceSpec();

	EClass getImplementation();

	EReference getImplementation_Artifact();

	EClass getTest();

	EReference getTest_Diagram();

	EReference getTest_Artifact();

	EReference getTest_Model();

	/**
	 * UseCase has thirteen feature indexes but no feature accessors of its own here.
	 */
	EClass getUseCase();

	EClass getDiagram();

	EReference getDiagram_Model();

	EClass getModel();

	EReference getModel_Model();

	EReference getModel_Diagram();

	EClass getOperation();

	/**
	 * Operation mixes attributes (name, initiatesTransaction) with references (parameter,
	 * condition, description); the return type shows which kind each feature is.
	 */
	EAttribute getOperation_Name();

	EAttribute getOperation_InitiatesTransaction();

	EReference getOperation_Parameter();

	EReference getOperation_Condition();

	EReference getOperation_Description();

	EClass getInterfaceSpec();

	EAttribute getInterfaceSpec_Name();

	EReference getInterfaceSpec_InformationModel();

	EReference getInterfaceSpec_Operation();

	EReference getInterfaceSpec_Description();

	EClass getInformationModel();

	EReference getInformationModel_AssociationRole();

	EReference getInformationModel_Attribute();

	EClass getCondition();

	EAttribute getCondition_Type();

	EReference getCondition_Description();

	EClass getParameter();

	EAttribute getParameter_Name();

	EAttribute getParameter_Type();

	EAttribute getParameter_Direction();

	EClass getAttribute();

	EAttribute getAttribute_Name();

	EAttribute getAttribute_Type();

	EAttribute getAttribute_DefaultValue();

	EClass getAssociationRole();

	EAttribute getAssociationRole_Name();

	EAttribute getAssociationRole_Type();

	EClass getSolution();

	EReference getSolution_Test();

	EReference getSolution_Implementation();

	EReference getSolution_Design();

	EReference getSolution_Requirements();

	/**
	 * Returns the factory whose create methods build instances of these classes.
	 */
	DefaultcomponentprofileFactory getDefaultcomponentprofileFactory();
}
