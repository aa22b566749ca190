/*
 * Builds the Ecore metadata of the pattern profile model once, registers it, and then hands its
 * classes and features to the model code. The constructor is private, so init is the only way to
 * get an instance. init has createPackageContents make five classes and their attributes and
 * references, freezes the package and puts it in the global package registry under its namespace
 * URI. Each feature accessor reads a feature by its position in its class's own feature list, so
 * the order of the create calls in createPackageContents decides what each accessor returns.
 */
package com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.impl;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.impl.ProfilePackageImpl;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Classification;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofileFactory;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DefaultpatternprofilePackage;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.DescriptorGroup;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Parameter;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Property;
import com.ibm.xtools.ras.profile.defauld.patterns.defaultpatternprofile.Specification;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> of the pattern profile model. Its classes and their features are built here,
 * in the order that fixes their ids; a classification, descriptor group and property extend the
 * default profile's classification, descriptor group and descriptor, whose features come first.
 */
public class DefaultpatternprofilePackageImpl extends ProfilePackageImpl implements DefaultpatternprofilePackage {
	/**
	 * These are filled only by createPackageContents and stay null until it runs.
	 */
	private EClass classificationEClass = null;
	private EClass propertyEClass = null;
	private EClass parameterEClass = null;
	private EClass specificationEClass = null;
	private EClass descriptorGroupEClass = null;

	/**
	 * Whether the package has been built.
	 */
	private static boolean isInited = false;

	/**
	 * Passes the namespace URI and the pattern factory to the superclass; only init calls this.
	 */
	private DefaultpatternprofilePackageImpl() {
		super(eNS_URI, DefaultpatternprofileFactory.eINSTANCE);
	}

	/**
	 * Builds the package, registers it under its namespace URI and returns it; later calls return
	 * the registered package.
	 */
	public static DefaultpatternprofilePackage init() {
		// A second or later call builds nothing and returns whatever the registry holds under
		// eNS_URI.
		if (isInited)
			return (DefaultpatternprofilePackage) EPackage.Registry.INSTANCE.getEPackage(DefaultpatternprofilePackage.eNS_URI);
		DefaultpatternprofilePackageImpl thePackage = new DefaultpatternprofilePackageImpl();
		// The flag is set before the contents are built, so a call to init that comes while they
		// are being built takes the early return instead of making a second package.
		isInited = true;
		thePackage.createPackageContents();
		// Freezing comes only after every class and feature has been created.
		thePackage.freeze();
		// Registering under the URI is what lets later init calls and lookups by URI find this
		// same instance.
		EPackage.Registry.INSTANCE.put(DefaultpatternprofilePackage.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getClassification() {
		return classificationEClass;
	}

	public EReference getClassification_Specification() {
		// getEStructuralFeatures holds only the features the class declares itself, not those
		// inherited from the default profile supertype, so index 0 is the first feature created on
		// this class.
		return (EReference) classificationEClass.getEStructuralFeatures().get(0);
	}

	public EClass getProperty() {
		return propertyEClass;
	}

	/**
	 * Indices 0 to 7 follow the order in which propertyType through subproperty are created;
	 * adding an attribute right after maxValues would put it at index 2, so getProperty_MetaType
	 * would return the new attribute and every later accessor would be off by one.
	 */
	public EAttribute getProperty_PropertyType() {
		return (EAttribute) propertyEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getProperty_MaxValues() {
		return (EAttribute) propertyEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getProperty_MetaType() {
		return (EAttribute) propertyEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getProperty_ReadOnly() {
		return (EAttribute) propertyEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getProperty_Delimiters() {
		return (EAttribute) propertyEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getProperty_PropertyId() {
		return (EAttribute) propertyEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getProperty_ShortDescription() {
		return (EAttribute) propertyEClass.getEStructuralFeatures().get(6);
	}

	public EReference getProperty_Subproperty() {
		return (EReference) propertyEClass.getEStructuralFeatures().get(7);
	}

	public EClass getParameter() {
		return parameterEClass;
	}

	/**
	 * Parameter gets no supertype, and its own list runs from bindable at 0 to propertyGroup at 8.
	 */
	public EAttribute getParameter_Bindable() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getParameter_DefaultValue() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getParameter_Multiplicity() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getParameter_Type() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getParameter_Name() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getParameter_ParameterId() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getParameter_ShortDescription() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(6);
	}

	public EReference getParameter_Description() {
		return (EReference) parameterEClass.getEStructuralFeatures().get(7);
	}

	public EReference getParameter_PropertyGroup() {
		return (EReference) parameterEClass.getEStructuralFeatures().get(8);
	}

	public EClass getSpecification() {
		return specificationEClass;
	}

	/**
	 * createPackageContents calls this accessor right after creating diagram, which relies on
	 * diagram being index 0.
	 */
	public EAttribute getSpecification_Diagram() {
		return (EAttribute) specificationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSpecification_SpecificationKind() {
		return (EAttribute) specificationEClass.getEStructuralFeatures().get(1);
	}

	public EReference getSpecification_Icon() {
		return (EReference) specificationEClass.getEStructuralFeatures().get(2);
	}

	public EReference getSpecification_OverViewDiagram() {
		return (EReference) specificationEClass.getEStructuralFeatures().get(3);
	}

	public EReference getSpecification_Parameter() {
		return (EReference) specificationEClass.getEStructuralFeatures().get(4);
	}

	public EReference getSpecification_GroupPath() {
		return (EReference) specificationEClass.getEStructuralFeatures().get(5);
	}

	public EReference getSpecification_PropertyGroup() {
		return (EReference) specificationEClass.getEStructuralFeatures().get(6);
	}

	public EReference getSpecification_Model() {
		return (EReference) specificationEClass.getEStructuralFeatures().get(7);
	}

	public EReference getSpecification_Template() {
		return (EReference) specificationEClass.getEStructuralFeatures().get(8);
	}

	public EClass getDescriptorGroup() {
		return descriptorGroupEClass;
	}

	/**
	 * Property is the only feature DescriptorGroup declares, so it sits at index 0.
	 */
	public EReference getDescriptorGroup_Property() {
		return (EReference) descriptorGroupEClass.getEStructuralFeatures().get(0);
	}

	public DefaultpatternprofileFactory getDefaultpatternprofileFactory() {
		return (DefaultpatternprofileFactory) getEFactoryInstance();
	}

	/**
	 * Creates the classes in the order of their ids, then their features in the order of theirs.
	 */
	private void createPackageContents() {
		// The name, prefix and URI are set before any class is created.
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		// The default profile package supplies the supertypes and several reference types:
		// Classification, Descriptor, DescriptorGroup, Description and Artifact.
		DefaultprofilePackage theDefaultprofilePackage = DefaultprofilePackage.eINSTANCE;

		// All five classes exist before any feature is made, so a reference can target a class
		// created later in this list. The classification's specification reference, for example,
		// targets specificationEClass.
		classificationEClass = createClass("Classification", Classification.class); //$NON-NLS-1$
		propertyEClass = createClass("Property", Property.class); //$NON-NLS-1$
		parameterEClass = createClass("Parameter", Parameter.class); //$NON-NLS-1$
		specificationEClass = createClass("Specification", Specification.class); //$NON-NLS-1$
		descriptorGroupEClass = createClass("DescriptorGroup", DescriptorGroup.class); //$NON-NLS-1$

		// Supertypes come from the default profile package; only Classification, Property and
		// DescriptorGroup get one.
		classificationEClass.getESuperTypes().add(theDefaultprofilePackage.getClassification());
		// The flags true, false go with the single containment reference that the Classification
		// interface declares for its specification.
		createReference(classificationEClass, "specification", specificationEClass, true, false); //$NON-NLS-1$

		propertyEClass.getESuperTypes().add(theDefaultprofilePackage.getDescriptor());
		createAttribute(propertyEClass, "propertyType", ecorePackage.getEString()); //$NON-NLS-1$
		// maxValues is a plain int, unlike readOnly and bindable.
		createAttribute(propertyEClass, "maxValues", ecorePackage.getEInt()); //$NON-NLS-1$
		createAttribute(propertyEClass, "metaType", ecorePackage.getEString()); //$NON-NLS-1$
		// readOnly is a Boolean object rather than a primitive, which is why the test compares it
		// with Boolean.TRUE.
		createAttribute(propertyEClass, "readOnly", ecorePackage.getEBooleanObject()); //$NON-NLS-1$
		createAttribute(propertyEClass, "delimiters", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(propertyEClass, "propertyId", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(propertyEClass, "shortDescription", ecorePackage.getEString()); //$NON-NLS-1$
		// subproperty points back at the property class itself. The test manifest writes it as a
		// path to another property, so it refers to a property rather than nesting one.
		createReference(propertyEClass, "subproperty", propertyEClass, false, true); //$NON-NLS-1$

		// Parameter and Specification get no supertype here, so their features start at index 0 of
		// their own lists.
		createAttribute(parameterEClass, "bindable", ecorePackage.getEBooleanObject()); //$NON-NLS-1$
		createAttribute(parameterEClass, "defaultValue", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(parameterEClass, "multiplicity", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(parameterEClass, "type", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(parameterEClass, "name", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(parameterEClass, "parameterId", ecorePackage.getEString()); //$NON-NLS-1$
		createAttribute(parameterEClass, "shortDescription", ecorePackage.getEString()); //$NON-NLS-1$
		// The description is typed by the default profile's Description class; the test reads its
		// value from a nested description element.
		createReference(parameterEClass, "description", theDefaultprofilePackage.getDescription(), true, false); //$NON-NLS-1$
		// propertyGroup holds a list of pattern descriptor groups; the test adds one and finds it
		// again after saving and loading.
		createReference(parameterEClass, "propertyGroup", descriptorGroupEClass, true, true); //$NON-NLS-1$

		// Diagram is then made unbounded so that repeated diagram elements load as a list, for
		// example overview and sequence.
		createAttribute(specificationEClass, "diagram", ecorePackage.getEString()); //$NON-NLS-1$
		// The names of the diagrams of the pattern
		getSpecification_Diagram().setUpperBound(EAttribute.UNBOUNDED_MULTIPLICITY);
		// The remaining specification features follow diagram in this order, taking indices 1 to
		// 8.
		createAttribute(specificationEClass, "specificationKind", ecorePackage.getEString()); //$NON-NLS-1$
		// icon, overViewDiagram and model all point at default profile artifacts. The manifest
		// gives them as paths such as //@solution/@artifact.0.
		createReference(specificationEClass, "icon", theDefaultprofilePackage.getArtifact(), false, false); //$NON-NLS-1$
		createReference(specificationEClass, "overViewDiagram", theDefaultprofilePackage.getArtifact(), false, false); //$NON-NLS-1$
		createReference(specificationEClass, "parameter", parameterEClass, true, true); //$NON-NLS-1$
		createReference(specificationEClass, "groupPath", descriptorGroupEClass, true, true); //$NON-NLS-1$
		createReference(specificationEClass, "propertyGroup", descriptorGroupEClass, true, true); //$NON-NLS-1$
		createReference(specificationEClass, "model", theDefaultprofilePackage.getArtifact(), false, false); //$NON-NLS-1$
		// template is typed by plain EObject, so it can refer to any model object.
		createReference(specificationEClass, "template", ecorePackage.getEObject(), false, false); //$NON-NLS-1$

		// DescriptorGroup's supertype is added last, and its property list holds the Property
		// class built above.
		descriptorGroupEClass.getESuperTypes().add(theDefaultprofilePackage.getDescriptorGroup());
		createReference(descriptorGroupEClass, "property", propertyEClass, true, true); //$NON-NLS-1$
	}

} // DefaultpatternprofilePackageImpl
