/*
 * Describes the pattern profile's metamodel: its name, namespace URI and prefix, an integer
 * classifier ID for each of its five classes, and for each class the feature IDs and feature count
 * that the implementation classes switch on in eGet, eSet, eUnset, eIsSet and eInverseRemove. The
 * accessor methods return the EClass, EAttribute and EReference objects themselves, and
 * getDefaultpatternprofileFactory links to the factory that turns a classifier ID back into a new
 * object.
 */
package com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile;

import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl.DefaultpatternprofilePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface DefaultpatternprofilePackage extends EPackage {
	String eNAME = "defaultpatternprofile";

	String eNS_URI = "http:///defaultpatternprofile.ecore";

	String eNS_PREFIX = "defaultpatternprofile";

	/**
	 * Obtained from the implementation's init method the first time this interface is loaded; the
	 * factory implementation's static getPackage returns this same instance.
	 */
	DefaultpatternprofilePackage eINSTANCE = DefaultpatternprofilePackageImpl
			.init();

	/**
	 * Classifier IDs run from 0 to 4 (classification, property, parameter, specification,
	 * descriptor group) and are what the factory's create method switches on, so a new class needs
	 * an ID no other class uses.
	 */
	int CLASSIFICATION = 0;

	/**
	 * Feature IDs are counted within each class, so different classes reuse the same numbers; IDs
	 * 0 and 1 are the descriptor group and context lists that the implementation takes from the
	 * base profile's classification, leaving 2 for the added specification reference.
	 */
	int CLASSIFICATION__DESCRIPTOR_GROUP = 0;

	int CLASSIFICATION__CONTEXT = 1;

	int CLASSIFICATION__SPECIFICATION = 2;

	/**
	 * Equals the highest feature ID plus one, here 2 + 1 = 3.
	 */
	int CLASSIFICATION_FEATURE_COUNT = 3;
	
	/**
	 * Declared before the other classes but numbered last, after specification's 3.
	 */
	int DESCRIPTOR_GROUP = 4;
	
	int PROPERTY = 1;

	/**
	 * Name, value and context (0 to 2) are not declared in the Property interface itself, which
	 * adds the features from property type at 3 upward.
	 */
	int PROPERTY__NAME = 0;

	int PROPERTY__VALUE = 1;

	int PROPERTY__CONTEXT = 2;

	int PROPERTY__PROPERTY_TYPE = 3;

	int PROPERTY__MAX_VALUES = 4;

	int PROPERTY__META_TYPE = 5;

	int PROPERTY__READ_ONLY = 6;

	int PROPERTY__DELIMITERS = 7;

	int PROPERTY__PROPERTY_ID = 8;

	int PROPERTY__SHORT_DESCRIPTION = 9;

	int PROPERTY__SUBPROPERTY = 10;

	int PROPERTY_FEATURE_COUNT = 11;

	int PARAMETER = 2;

	/**
	 * Every Parameter feature is declared in the Parameter interface itself, so its IDs start at 0
	 * with bindable.
	 */
	int PARAMETER__BINDABLE = 0;

	int PARAMETER__DEFAULT_VALUE = 1;

	int PARAMETER__MULTIPLICITY = 2;

	int PARAMETER__TYPE = 3;

	int PARAMETER__NAME = 4;

	int PARAMETER__PARAMETER_ID = 5;

	int PARAMETER__SHORT_DESCRIPTION = 6;

	int PARAMETER__DESCRIPTION = 7;

	int PARAMETER__PROPERTY_GROUP = 8;

	int PARAMETER_FEATURE_COUNT = 9;

	int SPECIFICATION = 3;

	int SPECIFICATION__DIAGRAM = 0;

	int SPECIFICATION__SPECIFICATION_KIND = 1;

	int SPECIFICATION__ICON = 2;

	int SPECIFICATION__OVER_VIEW_DIAGRAM = 3;

	int SPECIFICATION__PARAMETER = 4;

	int SPECIFICATION__GROUP_PATH = 5;

	int SPECIFICATION__PROPERTY_GROUP = 6;

	int SPECIFICATION__MODEL = 7;

	int SPECIFICATION__TEMPLATE = 8;

	int SPECIFICATION_FEATURE_COUNT = 9;
	
	/**
	 * Name, descriptor, description and reference (0 to 3) are handled through members of the base
	 * profile's descriptor group implementation; only property at 4 is added here.
	 */
	int DESCRIPTOR_GROUP__NAME = 0;

	int DESCRIPTOR_GROUP__DESCRIPTOR = 1;

	int DESCRIPTOR_GROUP__DESCRIPTION = 2;

	int DESCRIPTOR_GROUP__REFERENCE = 3;

	int DESCRIPTOR_GROUP__PROPERTY = 4;

	int DESCRIPTOR_GROUP_FEATURE_COUNT = 5;
		
	
	/**
	 * Each accessor returns the metamodel object for one class or feature, the kind of value that
	 * eGet, eSet, eUnset and eIsSet receive.
	 */
	EClass getClassification();

	EReference getClassification_Specification();
	
	EClass getDescriptorGroup();

	EReference getDescriptorGroup_Property();
	
	EClass getProperty();

	EAttribute getProperty_PropertyType();

	EAttribute getProperty_MaxValues();

	EAttribute getProperty_MetaType();

	EAttribute getProperty_ReadOnly();

	EAttribute getProperty_Delimiters();

	EAttribute getProperty_PropertyId();

	EAttribute getProperty_ShortDescription();

	EReference getProperty_Subproperty();

	EClass getParameter();

	EAttribute getParameter_Bindable();

	EAttribute getParameter_DefaultValue();

	EAttribute getParameter_Multiplicity();

	EAttribute getParameter_Type();

	EAttribute getParameter_Name();

	EAttribute getParameter_ParameterId();

	EAttribute getParameter_ShortDescription();

	EReference getParameter_Description();

	EReference getParameter_PropertyGroup();

	EClass getSpecification();

	EAttribute getSpecification_Diagram();

	EAttribute getSpecification_SpecificationKind();

	EReference getSpecification_Icon();

	EReference getSpecification_OverViewDiagram();

	EReference getSpecification_Parameter();

	EReference getSpecification_GroupPath();

	EReference getSpecification_PropertyGroup();

	EReference getSpecification_Model();

	EReference getSpecification_Template();

	DefaultpatternprofileFactory getDefaultpatternprofileFactory();
}
