/*
 * Builds the Ecore package of the component profile model and registers it under its namespace
 * URI. init creates the single instance, lets createPackageContents make fifteen classes and their
 * attributes and references, freezes the package and puts it in the global EPackage registry;
 * later calls to init return what the registry holds for that URI. Every feature accessor finds
 * its feature by position in its class's own feature list, so those positions depend on the order
 * of the create calls for that class. Use cases, diagrams and models take the default profile's
 * Artifact as supertype, and the solution takes the default profile's Solution and adds test,
 * implementation, design and requirements parts.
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
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ProfilePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> of the component profile model. Its classes and their features are built
 * here, in the order that fixes their ids; use cases, diagrams and models are artifacts of the
 * default profile, and the solution is the default profile's solution with four parts.
 */
public class DefaultcomponentprofilePackageImpl extends ProfilePackageImpl implements DefaultcomponentprofilePackage {
	/**
	 * Each class field stays null until createPackageContents fills it, so these getters return
	 * null on an instance that has not been built.
	 */
	private EClass requirementsEClass = null;
	private EClass designEClass = null;
	private EClass implementationEClass = null;
	private EClass testEClass = null;
	private EClass useCaseEClass = null;
	private EClass diagramEClass = null;
	private EClass modelEClass = null;
	private EClass operationEClass = null;
	private EClass interfaceSpecEClass = null;
	private EClass informationModelEClass = null;
	private EClass conditionEClass = null;
	private EClass parameterEClass = null;
	private EClass attributeEClass = null;
	private EClass associationRoleEClass = null;
	private EClass solutionEClass = null;

	/**
	 * Whether the package has been built.
	 */
	private static boolean isInited = false;

	/**
	 * Private, so init is the only way to get an instance; the namespace URI and the factory
	 * instance are handed to the superclass, and getDefaultcomponentprofileFactory later casts
	 * that factory back.
	 */
	private DefaultcomponentprofilePackageImpl() {
		super(eNS_URI, DefaultcomponentprofileFactory.eINSTANCE);
	}

	/**
	 * Builds the package, registers it under its namespace URI and returns it; later calls return
	 * the registered package.
	 */
	public static DefaultcomponentprofilePackage init() {
		// The static flag makes building happen at most once per class loader; after that the
		// answer comes from the registry, not from a field of this class.
		if (isInited)
			return (DefaultcomponentprofilePackage) EPackage.Registry.INSTANCE.getEPackage(DefaultcomponentprofilePackage.eNS_URI);
		DefaultcomponentprofilePackageImpl thePackage = new DefaultcomponentprofilePackageImpl();
		// The flag is set before the contents are built, so a call to init reached while building,
		// for example through DefaultprofilePackage.eINSTANCE, does not build a second package.
		isInited = true;
		thePackage.createPackageContents();
		// The package is frozen once its contents are complete and before it is put in the
		// registry.
		thePackage.freeze();
		// Registering under eNS_URI is what lets later init calls, and other code that looks the
		// URI up, find this same instance.
		EPackage.Registry.INSTANCE.put(DefaultcomponentprofilePackage.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getRequirements() {
		return requirementsEClass;
	}

	/**
	 * Requirements has four features in creation order: 0 useCase, 1 artifact, 2 diagram, 3 model;
	 * reordering the createReference calls for requirementsEClass changes which feature each of
	 * these getters returns.
	 */
	public EReference getRequirements_UseCase() {
		return (EReference) requirementsEClass.getEStructuralFeatures().get(0);
	}

	public EReference getRequirements_Artifact() {
		return (EReference) requirementsEClass.getEStructuralFeatures().get(1);
	}

	public EReference getRequirements_Diagram() {
		return (EReference) requirementsEClass.getEStructuralFeatures().get(2);
	}

	public EReference getRequirements_Model() {
		return (EReference) requirementsEClass.getEStructuralFeatures().get(3);
	}

	public EClass getDesign() {
		return designEClass;
	}

	/**
	 * Design's features are 0 diagram, 1 artifact, 2 model, 3 interfaceSpec; diagram comes before
	 * artifact here, unlike in Requirements.
	 */
	public EReference getDesign_Diagram() {
		return (EReference) designEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDesign_Artifact() {
		return (EReference) designEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDesign_Model() {
		return (EReference) designEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDesign_InterfaceSpec() {
		return (EReference) designEClass.getEStructuralFeatures().get(3);
	}

	public EClass getImplementation() {
		return implementationEClass;
	}

	public EReference getImplementation_Artifact() {
		return (EReference) implementationEClass.getEStructuralFeatures().get(0);
	}

	public EClass getTest() {
		return testEClass;
	}

	/**
	 * Test's order matches Design's first three: 0 diagram, 1 artifact, 2 model.
	 */
	public EReference getTest_Diagram() {
		return (EReference) testEClass.getEStructuralFeatures().get(0);
	}

	public EReference getTest_Artifact() {
		return (EReference) testEClass.getEStructuralFeatures().get(1);
	}

	public EReference getTest_Model() {
		return (EReference) testEClass.getEStructuralFeatures().get(2);
	}

	public EClass getUseCase() {
		return useCaseEClass;
	}

	public EClass getDiagram() {
		return diagramEClass;
	}

	/**
	 * getEStructuralFeatures holds only the features declared on this class, so the Artifact
	 * features inherited from the supertype do not count and model is at 0.
	 */
	public EReference getDiagram_Model() {
		return (EReference) diagramEClass.getEStructuralFeatures().get(0);
	}

	public EClass getModel() {
		return modelEClass;
	}

	/**
	 * Model's list is 0 model, then 1 diagram; both are created with false as the first flag,
	 * unlike the part classes' lists.
	 */
	public EReference getModel_Model() {
		return (EReference) modelEClass.getEStructuralFeatures().get(0);
	}

	public EReference getModel_Diagram() {
		return (EReference) modelEClass.getEStructuralFeatures().get(1);
	}

	public EClass getOperation() {
		return operationEClass;
	}

	/**
	 * Operation's two attributes come first, at 0 and 1, and its three references follow at 2 to
	 * 4; each cast to EAttribute or EReference must match the kind created at that position, or
	 * the getter throws ClassCastException.
	 */
	public EAttribute getOperation_Name() {
		return (EAttribute) operationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getOperation_InitiatesTransaction() {
		return (EAttribute) operationEClass.getEStructuralFeatures().get(1);
	}

	public EReference getOperation_Parameter() {
		return (EReference) operationEClass.getEStructuralFeatures().get(2);
	}

	public EReference getOperation_Condition() {
		return (EReference) operationEClass.getEStructuralFeatures().get(3);
	}

	public EReference getOperation_Description() {
		return (EReference) operationEClass.getEStructuralFeatures().get(4);
	}

	public EClass getInterfaceSpec() {
		return interfaceSpecEClass;
	}

	/**
	 * InterfaceSpec mixes kinds: 0 name is an attribute, 1 informationModel, 2 operation and 3
	 * description are references.
	 */
	public EAttribute getInterfaceSpec_Name() {
		return (EAttribute) interfaceSpecEClass.getEStructuralFeatures().get(0);
	}

	public EReference getInterfaceSpec_InformationModel() {
		return (EReference) interfaceSpecEClass.getEStructuralFeatures().get(1);
	}

	public EReference getInterfaceSpec_Operation() {
		return (EReference) interfaceSpecEClass.getEStructuralFeatures().get(2);
	}

	public EReference getInterfaceSpec_Description() {
		return (EReference) interfaceSpecEClass.getEStructuralFeatures().get(3);
	}

	public EClass getInformationModel() {
		return informationModelEClass;
	}

	public EReference getInformationModel_AssociationRole() {
		return (EReference) informationModelEClass.getEStructuralFeatures().get(0);
	}

	public EReference getInformationModel_Attribute() {
		return (EReference) informationModelEClass.getEStructuralFeatures().get(1);
	}

	public EClass getCondition() {
		return conditionEClass;
	}

	/**
	 * Condition's features are 0 type, an attribute, and 1 description, a reference.
	 */
	public EAttribute getCondition_Type() {
		return (EAttribute) conditionEClass.getEStructuralFeatures().get(0);
	}

	public EReference getCondition_Description() {
		return (EReference) conditionEClass.getEStructuralFeatures().get(1);
	}

	public EClass getParameter() {
		return parameterEClass;
	}

	public EAttribute getParameter_Name() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getParameter_Type() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Parameter has attributes only: 0 name, 1 type, 2 direction, all strings.
	 */
	public EAttribute getParameter_Direction() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(2);
	}

	public EClass getAttribute() {
		return attributeEClass;
	}

	public EAttribute getAttribute_Name() {
		return (EAttribute) attributeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAttribute_Type() {
		return (EAttribute) attributeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Attribute's features are 0 name, 1 type, 2 defaultValue, all string attributes.
	 */
	public EAttribute getAttribute_DefaultValue() {
		return (EAttribute) attributeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getAssociationRole() {
		return associationRoleEClass;
	}

	public EAttribute getAssociationRole_Name() {
		return (EAttribute) associationRoleEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAssociationRole_Type() {
		return (EAttribute) associationRoleEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSolution() {
		return solutionEClass;
	}

	/**
	 * Solution's own features are 0 test, 1 implementation, 2 design, 3 requirements; the features
	 * inherited from the default profile's Solution are not in this list.
	 */
	public EReference getSolution_Test() {
		return (EReference) solutionEClass.getEStructuralFeatures().get(0);
	}

	public EReference getSolution_Implementation() {
		return (EReference) solutionEClass.getEStructuralFeatures().get(1);
	}

	public EReference getSolution_Design() {
		return (EReference) solutionEClass.getEStructuralFeatures().get(2);
	}

	public EReference getSolution_Requirements() {
		return (EReference) solutionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * The cast holds because the constructor passed DefaultcomponentprofileFactory.eINSTANCE as
	 * this package's factory.
	 */
	public DefaultcomponentprofileFactory getDefaultcomponentprofileFactory() {
		return (DefaultcomponentprofileFactory) getEFactoryInstance();
	}

	/**
	 * Creates the classes in the order of their ids, then their features in the order of theirs.
	 */
	private void createPackageContents() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		// The default profile package supplies the Artifact, Description and Solution classes used
		// below as reference targets and supertypes, so this package cannot be built without it.
		DefaultprofilePackage theDefaultprofilePackage = DefaultprofilePackage.eINSTANCE;

		// Classes are created in a fixed order that gives them their ids; moving one of these
		// lines renumbers every class after it.
		requirementsEClass = createClass("Requirements", Requirements.class); //$NON-NLS-1$
		designEClass = createClass("Design", Design.class); //$NON-NLS-1$
		implementationEClass = createClass("Implementation", Implementation.class); //$NON-NLS-1$
		testEClass = createClass("Test", Test.class); //$NON-NLS-1$
		useCaseEClass = createClass("UseCase", UseCase.class); //$NON-NLS-1$
		diagramEClass = createClass("Diagram", Diagram.class); //$NON-NLS-1$
		modelEClass = createClass("Model", Model.class); //$NON-NLS-1$
		operationEClass = createClass("Operation", Operation.class); //$NON-NLS-1$
		interfaceSpecEClass = createClass("InterfaceSpec", InterfaceSpec.class); //$NON-NLS-1$
		informationModelEClass = createClass("InformationModel", InformationModel.class); //$NON-NLS-1$
		conditionEClass = createClass("Condition", Condition.class); //$NON-NLS-1$
		parameterEClass = createClass("Parameter", Parameter.class); //$NON-NLS-1$
		attributeEClass = createClass("Attribute", Attribute.class); //$NON-NLS-1$
		associationRoleEClass = createClass("AssociationRole", AssociationRole.class); //$NON-NLS-1$
		solutionEClass = createClass("Solution", Solution.class); //$NON-NLS-1$

		// The flag pairs match the interfaces' kinds: containment lists here are (true, true),
		// single containment references such as Solution's test are (true, false), Diagram's plain
		// model reference is (false, false) and Model's reference lists are (false, true).
		createReference(requirementsEClass, "useCase", useCaseEClass, true, true); //$NON-NLS-1$
		// Artifact lists take the default profile's Artifact class, so any of its subclasses,
		// including this package's use cases, diagrams and models, can be stored there.
		createReference(requirementsEClass, "artifact", theDefaultprofilePackage.getArtifact(), true, true); //$NON-NLS-1$
		createReference(requirementsEClass, "diagram", diagramEClass, true, true); //$NON-NLS-1$
		createReference(requirementsEClass, "model", modelEClass, true, true); //$NON-NLS-1$

		createReference(designEClass, "diagram", diagramEClass, true, true); //$NON-NLS-1$
		createReference(designEClass, "artifact", theDefaultprofilePackage.getArtifact(), true, true); //$NON-NLS-1$
		createReference(designEClass, "model", modelEClass, true, true); //$NON-NLS-1$
		createReference(designEClass, "interfaceSpec", interfaceSpecEClass, true, true); //$NON-NLS-1$

		createReference(implementationEClass, "artifact", theDefaultprofilePackage.getArtifact(), true, true); //$NON-NLS-1$

		createReference(testEClass, "diagram", diagramEClass, true, true); //$NON-NLS-1$
		createReference(testEClass, "artifact", theDefaultprofilePackage.getArtifact(), true, true); //$NON-NLS-1$
		createReference(testEClass, "model", modelEClass, true, true); //$NON-NLS-1$

		// Adding the supertype gives use cases every Artifact feature while declaring none of
		// their own.
		useCaseEClass.getESuperTypes().add(theDefaultprofilePackage.getArtifact());

		diagramEClass.getESuperTypes().add(theDefaultprofilePackage.getArtifact());
		// A diagram points at the model it shows without owning it, so the model stays contained
		// wherever the parts put it.
		createReference(diagramEClass, "model", modelEClass, false, false); //$NON-NLS-1$

		modelEClass.getESuperTypes().add(theDefaultprofilePackage.getArtifact());
		// A model may list other models, itself included, since the target is modelEClass; these
		// are plain references, so nothing is moved out of its container.
		createReference(modelEClass, "model", modelEClass, false, true); //$NON-NLS-1$
		createReference(modelEClass, "diagram", diagramEClass, false, true); //$NON-NLS-1$

		createAttribute(operationEClass, "name", ecorePackage.getEString()); //$NON-NLS-1$
		// EBooleanObject types this as java.lang.Boolean, matching the interface's Boolean getter;
		// unset, it reads as null rather than false.
		createAttribute(operationEClass, "initiatesTransaction", ecorePackage.getEBooleanObject()); //$NON-NLS-1$
		createReference(operationEClass, "parameter", parameterEClass, true, true); //$NON-NLS-1$
		createReference(operationEClass, "condition", conditionEClass, true, true); //$NON-NLS-1$
		// The description is a single contained object from the default profile package, so
		// setting a new one replaces the old.
		createReference(operationEClass, "description", theDefaultprofilePackage.getDescription(), true, false); //$NON-NLS-1$

		createAttribute(interfaceSpecEClass, "name", ecorePackage.getEString()); //$NON-NLS-1$
		// Single containment: each interface spec owns at most one information model.
		createReference(interfaceSpecEClass, "informationModel", informationModelEClass, true, false); //$NON-NLS-1$
		createReference(interfaceSpecEClass, "operation", operationEClass, true, true); //$NON-NLS-1$
		createReference(interfaceSpecEClass, "description", theDefaultprofilePackage.getDescription(), true, false); //$NON-NLS-1$

		// associationRole is created before attribute, which puts it at index 0 and attribute at
		// 1.
		createReference(informationModelEClass, "associationRole", associationRoleEClass, true, true); //$NON-NLS-1$
		createReference(informationModelEClass, "attribute", attributeEClass, true, true); //$NON-NLS-1$

		createAttribute(conditionEClass, "type", ecorePackage.getEString()); //$NON-NLS-1$
		createReference(conditionEClass, "description", theDefaultprofilePackage.getDescription(), true, false); //$NON-NLS-1$

		createAttribute(parameterEClass, "name", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(parameterEClass, "type", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(parameterEClass, "direction", ecorePackage.getEString()); //$NON-NLS-1$

		createAttribute(attributeEClass, "name", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(attributeEClass, "type", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(attributeEClass, "defaultValue", ecorePackage.getEString()); //$NON-NLS-1$

		createAttribute(associationRoleEClass, "name", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(associationRoleEClass, "type", ecorePackage.getEString()); //$NON-NLS-1$

		// The supertype is added before the four part references, though those references are
		// still counted from 0 in this class's own list.
		solutionEClass.getESuperTypes().add(theDefaultprofilePackage.getSolution());
		createReference(solutionEClass, "test", testEClass, true, false); //$NON-NLS-1$
		createReference(solutionEClass, "implementation", implementationEClass, true, false); //$NON-NLS-1$
		createReference(solutionEClass, "design", designEClass, true, false); //$NON-NLS-1$
		// Created last, requirements sits at index 3 of the solution's own features, which is what
		// getSolution_Requirements reads.
		createReference(solutionEClass, "requirements", requirementsEClass, true, false); //$NON-NLS-1$
	}

} // DefaultcomponentprofilePackageImpl
