package com.ibm.xtools.ras.profile.defauld.defaultprofile.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The base of the profile packages, which build their classes in code: the default profile's and
 * those of the profiles derived from it.
 */
public abstract class ProfilePackageImpl extends EPackageImpl {

	/**
	 * Creates a package of the given namespace with its factory.
	 */
	protected ProfilePackageImpl(String nsURI, EFactory factory) {
		super(nsURI, factory);
	}

	/**
	 * Adds a class of the given name and interface to the package.
	 */
	protected EClass createClass(String name, Class instanceClass) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.setInstanceClass(instanceClass);
		getEClassifiers().add(eClass);
		return eClass;
	}

	/**
	 * Adds an optional attribute to a class.
	 */
	protected void createAttribute(EClass owner, String name, EClassifier type) {
		EAttribute eAttribute = EcoreFactory.eINSTANCE.createEAttribute();
		eAttribute.setName(name);
		eAttribute.setEType(type);
		owner.getEStructuralFeatures().add(eAttribute);
	}

	/**
	 * Adds a reference to a class: a containment holds its objects, any other reference points at
	 * objects held elsewhere and resolves proxies.
	 */
	protected void createReference(EClass owner, String name, EClass type, boolean containment, boolean many) {
		EReference eReference = EcoreFactory.eINSTANCE.createEReference();
		eReference.setName(name);
		eReference.setEType(type);
		eReference.setContainment(containment);
		eReference.setResolveProxies(!containment);
		eReference.setUpperBound(many ? EReference.UNBOUNDED_MULTIPLICITY : 1);
		owner.getEStructuralFeatures().add(eReference);
	}
}
