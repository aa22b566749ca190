/*
 * Builds the patterns notation metamodel in code and registers it, so diagrams can hold pattern
 * nodes, ids and styles. NotationPackage.eINSTANCE is set from init, which creates the five
 * classes with their features, installs a Factory and puts the package in the global registry. The
 * Factory makes a DynamicEObjectImpl subclass for each class that also implements the matching
 * interface. Those interfaces' default methods reach their features by name, so each name added in
 * init must stay the same as the string its interface looks up.
 */
package com.ibm.xtools.patterns.notation;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The patterns notation package and its factory.
 */
class PatternsNotationModel extends EPackageImpl implements NotationPackage {

	/**
	 * The order matters. The id classes are built first because the node's containment references
	 * use them as types. The factory is installed before registration, so a lookup by namespace
	 * URI finds a package that can already create objects.
	 */
	static NotationPackage init() {
		PatternsNotationModel model = new PatternsNotationModel();
		model.setName("patternsnotation"); //$NON-NLS-1$
		model.setNsPrefix("patternsnotation"); //$NON-NLS-1$
		model.setNsURI(eNS_URI);
		// The base notation package supplies Node and Style, the supertypes of the node class and
		// of both style classes.
		com.ibm.xtools.notation.NotationPackage notation = com.ibm.xtools.notation.NotationPackage.eINSTANCE;
		EClass instanceId = model.eClass("PatternInstanceId", IPatternInstanceId.class, null); //$NON-NLS-1$
		EClass parameterId = model.eClass("ParameterId", IParameterId.class, null); //$NON-NLS-1$
		// Both id classes get the same two string attributes, code and name, which the id
		// interfaces read through eGet by those names.
		for (EClass id : new EClass[] {instanceId, parameterId}) {
			model.attribute(id, "code", EcorePackage.Literals.ESTRING); //$NON-NLS-1$
			model.attribute(id, "name", EcorePackage.Literals.ESTRING); //$NON-NLS-1$
		}
		EClass node = model.eClass("PatternUINode", PatternUINode.class, notation.getNode()); //$NON-NLS-1$
		// These are containment references, so under EMF rules a node owns its ids, and setting an
		// id that another node holds moves it to this node.
		model.containment(node, "patternInstanceId", instanceId); //$NON-NLS-1$
		model.containment(node, "parameterId", parameterId); //$NON-NLS-1$
		model.attribute(model.eClass("PatternShapeStyle", PatternShapeStyle.class, notation.getStyle()), //$NON-NLS-1$
			"showParameters", EcorePackage.Literals.EBOOLEAN); //$NON-NLS-1$
		model.attribute(model.eClass("PatternParameterStyle", PatternParameterStyle.class, notation.getStyle()), //$NON-NLS-1$
			"showArguments", EcorePackage.Literals.EBOOLEAN); //$NON-NLS-1$
		model.setEFactoryInstance(new Factory());
		org.eclipse.emf.ecore.EPackage.Registry.INSTANCE.put(eNS_URI, model);
		return model;
	}

	/**
	 * Adds the new class to this package's classifiers, so the getters below can find it by name.
	 * A null superType, as for the id classes, adds no supertype.
	 */
	private EClass eClass(String name, Class instanceClass, EClass superType) {
		EClass result = EcoreFactory.eINSTANCE.createEClass();
		result.setName(name);
		result.setInstanceClass(instanceClass);
		if (superType != null)
			result.getESuperTypes().add(superType);
		getEClassifiers().add(result);
		return result;
	}

	/**
	 * Attributes keep EMF defaults; for EBOOLEAN that means an unset showParameters or
	 * showArguments reads as false.
	 */
	private void attribute(EClass owner, String name, EClassifier type) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		owner.getEStructuralFeatures().add(attribute);
	}

	private void containment(EClass owner, String name, EClass type) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setContainment(true);
		owner.getEStructuralFeatures().add(reference);
	}

	/**
	 * Each getter looks its class up by the name given in init; renaming a class there makes these
	 * return null.
	 */
	public EClass getPatternUINode() {
		return (EClass) getEClassifier("PatternUINode"); //$NON-NLS-1$
	}

	public EClass getPatternInstanceId() {
		return (EClass) getEClassifier("PatternInstanceId"); //$NON-NLS-1$
	}

	public EClass getParameterId() {
		return (EClass) getEClassifier("ParameterId"); //$NON-NLS-1$
	}

	public EClass getPatternShapeStyle() {
		return (EClass) getEClassifier("PatternShapeStyle"); //$NON-NLS-1$
	}

	public EClass getPatternParameterStyle() {
		return (EClass) getEClassifier("PatternParameterStyle"); //$NON-NLS-1$
	}

	/**
	 * Creates the objects of the model.
	 */
	static class Factory extends EFactoryImpl {

		/**
		 * Dispatches on the class name alone; any other name throws IllegalArgumentException with
		 * that name.
		 */
		public EObject create(EClass eClass) {
			switch (eClass.getName()) {
				case "PatternInstanceId": //$NON-NLS-1$
					return new InstanceIdImpl(eClass);
				case "ParameterId": //$NON-NLS-1$
					return new ParameterIdImpl(eClass);
				case "PatternUINode": //$NON-NLS-1$
					return new NodeImpl(eClass);
				case "PatternShapeStyle": //$NON-NLS-1$
					return new ShapeStyleImpl(eClass);
				case "PatternParameterStyle": //$NON-NLS-1$
					return new ParameterStyleImpl(eClass);
				default:
					throw new IllegalArgumentException(eClass.getName());
			}
		}
	}

	/**
	 * Feature values live in DynamicEObjectImpl's dynamic storage, keyed by the features init
	 * created; the interface supplies the typed accessors.
	 */
	static final class InstanceIdImpl extends DynamicEObjectImpl implements IPatternInstanceId {
		InstanceIdImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ParameterIdImpl extends DynamicEObjectImpl implements IParameterId {
		ParameterIdImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class NodeImpl extends DynamicEObjectImpl implements PatternUINode {
		NodeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ShapeStyleImpl extends DynamicEObjectImpl implements PatternShapeStyle {
		ShapeStyleImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ParameterStyleImpl extends DynamicEObjectImpl implements PatternParameterStyle {
		ParameterStyleImpl(EClass eClass) {
			super(eClass);
		}
	}
}
