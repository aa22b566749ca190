/*
 * Builds instances of the component profile classes. The reflective create method maps an EClass's
 * classifier ID, as numbered in the package interface, to one of the typed create methods. Each
 * typed method constructs the matching implementation class and returns it with no features set.
 * DesignImpl's constructor is protected, so Design objects are made here or elsewhere in this
 * package.
 */
package com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.impl;

import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.AssociationRole;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Attribute;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Condition;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofileFactory;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.DefaultcomponentprofilePackage;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Design;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Diagram;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Implementation;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.InformationModel;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.InterfaceSpec;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Model;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Operation;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Parameter;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Requirements;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Test;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.UseCase;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Inherits EMF's base factory behaviour; this class supplies which object each class ID produces.
 */
public class DefaultcomponentprofileFactoryImpl extends EFactoryImpl implements DefaultcomponentprofileFactory {

	/**
	 * This dispatches only on the classifier ID, so the result is correct only for EClasses
	 * numbered as in this package; for example, an EClass with ID 1 yields a new Design through
	 * createDesign.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case DefaultcomponentprofilePackage.REQUIREMENTS:
			return createRequirements();
		case DefaultcomponentprofilePackage.DESIGN:
			return createDesign();
		case DefaultcomponentprofilePackage.IMPLEMENTATION:
			return createImplementation();
		case DefaultcomponentprofilePackage.TEST:
			return createTest();
		case DefaultcomponentprofilePackage.USE_CASE:
			return createUseCase();
		case DefaultcomponentprofilePackage.DIAGRAM:
			return createDiagram();
		case DefaultcomponentprofilePackage.MODEL:
			return createModel();
		case DefaultcomponentprofilePackage.OPERATION:
			return createOperation();
		case DefaultcomponentprofilePackage.INTERFACE_SPEC:
			return createInterfaceSpec();
		case DefaultcomponentprofilePackage.INFORMATION_MODEL:
			return createInformationModel();
		case DefaultcomponentprofilePackage.CONDITION:
			return createCondition();
		case DefaultcomponentprofilePackage.PARAMETER:
			return createParameter();
		case DefaultcomponentprofilePackage.ATTRIBUTE:
			return createAttribute();
		case DefaultcomponentprofilePackage.ASSOCIATION_ROLE:
			return createAssociationRole();
		case DefaultcomponentprofilePackage.SOLUTION:
			return createSolution();
		// Any ID outside 0 to 14 throws an IllegalArgumentException whose message quotes the
		// EClass's name.
		default:
			throw new IllegalArgumentException(new StringBuffer().append(
					"The class '").append(eClass.getName()).append(
					"' is not a valid classifier").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Each call returns a fresh object; nothing is shared or cached, and lists are created later
	 * on first access, as DesignImpl does.
	 */
	public Requirements createRequirements() {
		RequirementsImpl requirements = new RequirementsImpl();
		return requirements;
	}

	public Design createDesign() {
		DesignImpl design = new DesignImpl();
		return design;
	}

	public Implementation createImplementation() {
		ImplementationImpl implementation = new ImplementationImpl();
		return implementation;
	}

	public Test createTest() {
		TestImpl test = new TestImpl();
		return test;
	}

	public UseCase createUseCase() {
		UseCaseImpl useCase = new UseCaseImpl();
		return useCase;
	}

	public Diagram createDiagram() {
		DiagramImpl diagram = new DiagramImpl();
		return diagram;
	}

	public Model createModel() {
		ModelImpl model = new ModelImpl();
		return model;
	}

	public Operation createOperation() {
		OperationImpl operation = new OperationImpl();
		return operation;
	}

	public InterfaceSpec createInterfaceSpec() {
		InterfaceSpecImpl interfaceSpec = new InterfaceSpecImpl();
		return interfaceSpec;
	}

	public InformationModel createInformationModel() {
		InformationModelImpl informationModel = new InformationModelImpl();
		return informationModel;
	}

	public Condition createCondition() {
		ConditionImpl condition = new ConditionImpl();
		return condition;
	}

	public Parameter createParameter() {
		ParameterImpl parameter = new ParameterImpl();
		return parameter;
	}

	public Attribute createAttribute() {
		AttributeImpl attribute = new AttributeImpl();
		return attribute;
	}

	public AssociationRole createAssociationRole() {
		AssociationRoleImpl associationRole = new AssociationRoleImpl();
		return associationRole;
	}

	public Solution createSolution() {
		SolutionImpl solution = new SolutionImpl();
		return solution;
	}

	/**
	 * Casts the package that the base factory holds for this factory, so the result is correct
	 * only when that package is this profile's package.
	 */
	public DefaultcomponentprofilePackage getDefaultcomponentprofilePackage() {
		return (DefaultcomponentprofilePackage) getEPackage();
	}

	/**
	 * Static shortcut to the package singleton that needs no factory instance; unlike the method
	 * above, it does not depend on which package this factory is attached to.
	 */
	public static DefaultcomponentprofilePackage getPackage() {
		return DefaultcomponentprofilePackage.eINSTANCE;
	}

}
