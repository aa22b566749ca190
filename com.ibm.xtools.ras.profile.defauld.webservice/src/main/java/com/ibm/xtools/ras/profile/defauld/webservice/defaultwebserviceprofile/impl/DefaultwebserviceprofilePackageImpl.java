/*
 * Builds the web service profile's Ecore package at run time. init creates one instance, fills it
 * with ten classes and their features, freezes it and registers it under the namespace URI. Each
 * feature getter reads its feature by position from its class's own feature list, so the getters
 * only work after createPackageContents, and only while its creation order matches their indices.
 * The classes build on the default profile: use case, diagram and model take its artifact class as
 * supertype, and solution takes its solution class.
 */
package com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ProfilePackageImpl;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofileFactory;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofilePackage;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Diagram;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Implementation;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.InterfaceSpec;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Requirements;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Test;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.UseCase;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Wsdl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> of the web service profile model. Its classes and their features are built
 * here, in the order that fixes their ids; use cases, diagrams and models are artifacts of the
 * default profile, and the solution is the default profile's solution with four parts.
 */
public class DefaultwebserviceprofilePackageImpl extends ProfilePackageImpl implements DefaultwebserviceprofilePackage {
	/**
	 * Each of these ten classes is null until createPackageContents sets it, once; the class
	 * getters return them as they are.
	 */
	private EClass requirementsEClass = null;
	private EClass designEClass = null;
	private EClass implementationEClass = null;
	private EClass testEClass = null;
	private EClass useCaseEClass = null;
	private EClass diagramEClass = null;
	private EClass modelEClass = null;
	private EClass interfaceSpecEClass = null;
	private EClass wsdlEClass = null;
	private EClass solutionEClass = null;

	/**
	 * Whether the package has been built.
	 */
	private static boolean isInited = false;

	/**
	 * Private, so the only instance comes from init. It is given the namespace URI and the factory
	 * that getDefaultwebserviceprofileFactory later casts back.
	 */
	private DefaultwebserviceprofilePackageImpl() {
		super(eNS_URI, DefaultwebserviceprofileFactory.eINSTANCE);
	}

	/**
	 * Builds the package, registers it under its namespace URI and returns it; later calls return
	 * the registered package.
	 */
	public static DefaultwebserviceprofilePackage init() {
		// A second call builds nothing and answers whatever the registry holds for the namespace
		// URI.
		if (isInited)
			return (DefaultwebserviceprofilePackage) EPackage.Registry.INSTANCE.getEPackage(DefaultwebserviceprofilePackage.eNS_URI);
		DefaultwebserviceprofilePackageImpl thePackage = new DefaultwebserviceprofilePackageImpl();
		// Set before the contents are built, so a call to init made while building returns at once
		// instead of starting a second package.
		isInited = true;
		thePackage.createPackageContents();
		// Frozen only once it is complete, and only then registered.
		thePackage.freeze();
		// Registered under eNS_URI so that lookups by that namespace, such as XMI loading, find
		// this package.
		EPackage.Registry.INSTANCE.put(DefaultwebserviceprofilePackage.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getRequirements() {
		return requirementsEClass;
	}

	/**
	 * Indices 0 to 3 follow the order of the requirements' createReference calls: useCase,
	 * artifact, diagram, model. Reordering those calls shifts what each getter returns.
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
	 * In the design, diagram comes first, then artifact, model and interfaceSpec, which is a
	 * different order from the requirements.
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

	/**
	 * Artifact at 0 and wsdl at 1, the order of the implementation's two createReference calls.
	 */
	public EReference getImplementation_Artifact() {
		return (EReference) implementationEClass.getEStructuralFeatures().get(0);
	}

	public EReference getImplementation_Wsdl() {
		return (EReference) implementationEClass.getEStructuralFeatures().get(1);
	}

	public EClass getTest() {
		return testEClass;
	}

	/**
	 * Diagram, artifact and model at 0 to 2, the same order as the design without the interface
	 * specs.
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
	 * getEStructuralFeatures lists only a class's own features, so the features inherited from the
	 * artifact do not count. Model is the diagram's only own feature, at index 0.
	 */
	public EReference getDiagram_Model() {
		return (EReference) diagramEClass.getEStructuralFeatures().get(0);
	}

	public EClass getModel() {
		return modelEClass;
	}

	/**
	 * Model at 0 and diagram at 1 among the model class's own features.
	 */
	public EReference getModel_Model() {
		return (EReference) modelEClass.getEStructuralFeatures().get(0);
	}

	public EReference getModel_Diagram() {
		return (EReference) modelEClass.getEStructuralFeatures().get(1);
	}

	public EClass getInterfaceSpec() {
		return interfaceSpecEClass;
	}

	/**
	 * Name at 0 and wsdlName at 1, the order of the two createAttribute calls.
	 */
	public EAttribute getInterfaceSpec_Name() {
		return (EAttribute) interfaceSpecEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getInterfaceSpec_WsdlName() {
		return (EAttribute) interfaceSpecEClass.getEStructuralFeatures().get(1);
	}

	public EClass getWsdl() {
		return wsdlEClass;
	}

	public EReference getWsdl_Reference() {
		return (EReference) wsdlEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSolution() {
		return solutionEClass;
	}

	/**
	 * Only the four parts are this class's own features, at 0 to 3; the default solution's
	 * features come through the supertype.
	 */
	public EReference getSolution_Requirements() {
		return (EReference) solutionEClass.getEStructuralFeatures().get(0);
	}

	public EReference getSolution_Design() {
		return (EReference) solutionEClass.getEStructuralFeatures().get(1);
	}

	public EReference getSolution_Test() {
		return (EReference) solutionEClass.getEStructuralFeatures().get(2);
	}

	public EReference getSolution_Implementation() {
		return (EReference) solutionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the factory handed to the superclass in the constructor.
	 */
	public DefaultwebserviceprofileFactory getDefaultwebserviceprofileFactory() {
		return (DefaultwebserviceprofileFactory) getEFactoryInstance();
	}

	/**
	 * Creates the classes in the order of their ids, then their features in the order of theirs.
	 */
	private void createPackageContents() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		// eINSTANCE gives the default profile package, whose Artifact and Solution classes serve
		// below as reference types and supertypes.
		DefaultprofilePackage theDefaultprofilePackage = DefaultprofilePackage.eINSTANCE;

		// All ten classes must exist before any reference below names one of them as its type.
		requirementsEClass = createClass("Requirements", Requirements.class); //$NON-NLS-1$
		designEClass = createClass("Design", Design.class); //$NON-NLS-1$
		implementationEClass = createClass("Implementation", Implementation.class); //$NON-NLS-1$
		testEClass = createClass("Test", Test.class); //$NON-NLS-1$
		useCaseEClass = createClass("UseCase", UseCase.class); //$NON-NLS-1$
		diagramEClass = createClass("Diagram", Diagram.class); //$NON-NLS-1$
		modelEClass = createClass("Model", Model.class); //$NON-NLS-1$
		interfaceSpecEClass = createClass("InterfaceSpec", InterfaceSpec.class); //$NON-NLS-1$
		wsdlEClass = createClass("Wsdl", Wsdl.class); //$NON-NLS-1$
		solutionEClass = createClass("Solution", Solution.class); //$NON-NLS-1$

		// The two flags match the accessors: the first is containment, the second is many. So each
		// of the requirements' four features is a contained list.
		createReference(requirementsEClass, "useCase", useCaseEClass, true, true); //$NON-NLS-1$
		createReference(requirementsEClass, "artifact", theDefaultprofilePackage.getArtifact(), true, true); //$NON-NLS-1$
		createReference(requirementsEClass, "diagram", diagramEClass, true, true); //$NON-NLS-1$
		createReference(requirementsEClass, "model", modelEClass, true, true); //$NON-NLS-1$

		createReference(designEClass, "diagram", diagramEClass, true, true); //$NON-NLS-1$
		createReference(designEClass, "artifact", theDefaultprofilePackage.getArtifact(), true, true); //$NON-NLS-1$
		createReference(designEClass, "model", modelEClass, true, true); //$NON-NLS-1$
		createReference(designEClass, "interfaceSpec", interfaceSpecEClass, true, true); //$NON-NLS-1$

		createReference(implementationEClass, "artifact", theDefaultprofilePackage.getArtifact(), true, true); //$NON-NLS-1$
		// A single contained Wsdl, not a list.
		createReference(implementationEClass, "wsdl", wsdlEClass, true, false); //$NON-NLS-1$

		createReference(testEClass, "diagram", diagramEClass, true, true); //$NON-NLS-1$
		createReference(testEClass, "artifact", theDefaultprofilePackage.getArtifact(), true, true); //$NON-NLS-1$
		createReference(testEClass, "model", modelEClass, true, true); //$NON-NLS-1$

		// The supertype gives use case all the artifact's features; it declares none of its own.
		useCaseEClass.getESuperTypes().add(theDefaultprofilePackage.getArtifact());

		diagramEClass.getESuperTypes().add(theDefaultprofilePackage.getArtifact());
		// Plain single reference: a diagram points at a model held in some part's model list and
		// does not contain it.
		createReference(diagramEClass, "model", modelEClass, false, false); //$NON-NLS-1$

		modelEClass.getESuperTypes().add(theDefaultprofilePackage.getArtifact());
		// Both lists of a model are plain references to models and diagrams contained elsewhere.
		createReference(modelEClass, "model", modelEClass, false, true); //$NON-NLS-1$
		createReference(modelEClass, "diagram", diagramEClass, false, true); //$NON-NLS-1$

		// ecorePackage is the Ecore package field inherited from EPackageImpl; both attributes are
		// plain strings.
		createAttribute(interfaceSpecEClass, "name", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(interfaceSpecEClass, "wsdlName", ecorePackage.getEString()); //$NON-NLS-1$

		// Not containment: the Wsdl points at an artifact that stays in the implementation's
		// artifact list, as the manifest's @artifact.1 path does.
		createReference(wsdlEClass, "reference", theDefaultprofilePackage.getArtifact(), false, false); //$NON-NLS-1$

		// The solution adds its four single contained parts on top of the default profile's
		// solution features.
		solutionEClass.getESuperTypes().add(theDefaultprofilePackage.getSolution());
		createReference(solutionEClass, "requirements", requirementsEClass, true, false); //$NON-NLS-1$
		createReference(solutionEClass, "design", designEClass, true, false); //$NON-NLS-1$
		createReference(solutionEClass, "test", testEClass, true, false); //$NON-NLS-1$
		createReference(solutionEClass, "implementation", implementationEClass, true, false); //$NON-NLS-1$
	}

} // DefaultwebserviceprofilePackageImpl
