/*
 * Turns a metamodel class into a fresh object: create switches on the class's classifier ID from
 * the package interface and calls the matching create method, each of which just instantiates the
 * implementation class. An ID outside the five known classes throws IllegalArgumentException
 * naming the class.
 */
package com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl;

import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Classification;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofileFactory;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofilePackage;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DescriptorGroup;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Parameter;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Property;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Specification;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class DefaultpatternprofileFactoryImpl extends EFactoryImpl implements
		DefaultpatternprofileFactory {

	public EObject create(EClass eClass) {
		// For example, an EClass with classifier ID 3 yields a new SpecificationImpl; the cases
		// must stay in step with the IDs declared in the package interface.
		switch (eClass.getClassifierID()) {
		case DefaultpatternprofilePackage.CLASSIFICATION:
			return createClassification();
		case DefaultpatternprofilePackage.PROPERTY:
			return createProperty();
		case DefaultpatternprofilePackage.PARAMETER:
			return createParameter();
		case DefaultpatternprofilePackage.SPECIFICATION:
			return createSpecification();
		case DefaultpatternprofilePackage.DESCRIPTOR_GROUP:
			return createDescriptorGroup();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName()
					+ "' is not a valid classifier");
		}
	}

	public Classification createClassification() {
		ClassificationImpl classification = new ClassificationImpl();
		return classification;
	}

	public DescriptorGroup createDescriptorGroup() {
		DescriptorGroupImpl descriptorGroup = new DescriptorGroupImpl();
		return descriptorGroup;
	}

	public Property createProperty() {
		PropertyImpl property = new PropertyImpl();
		return property;
	}

	public Parameter createParameter() {
		ParameterImpl parameter = new ParameterImpl();
		return parameter;
	}

	public Specification createSpecification() {
		SpecificationImpl specification = new SpecificationImpl();
		return specification;
	}

	/**
	 * Casts the package this factory is registered with; the cast fails if that is any other
	 * package.
	 */
	public DefaultpatternprofilePackage getDefaultpatternprofilePackage() {
		return (DefaultpatternprofilePackage) getEPackage();
	}

	/**
	 * Static access to the package singleton; reading eINSTANCE runs the package's init the first
	 * time.
	 */
	public static DefaultpatternprofilePackage getPackage() {
		return DefaultpatternprofilePackage.eINSTANCE;
	}

}
