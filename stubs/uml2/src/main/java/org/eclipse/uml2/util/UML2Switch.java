// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.DataType;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Node;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.UML2Package;

/**
 * The switch of the UML2 metamodel: {@link #doSwitch(EObject)} calls the case of the object's
 * class, then those of its supertypes, nearest first, until one returns non-null; then
 * {@link #defaultCase(EObject)}.
 */
public class UML2Switch {

	/**
	 * Calls the cases of the object's class and its supertypes; returns the first non-null
	 * result, or that of the default case.
	 */
	public Object doSwitch(EObject theEObject) {
		List classes = new ArrayList();
		classes.add(theEObject.eClass());
		for (int i = 0; i < classes.size(); i++) {
			EClass next = (EClass) classes.get(i);
			if (next.getEPackage() == UML2Package.eINSTANCE) {
				Object result = doSwitch(next.getName(), theEObject);
				if (result != null) {
					return result;
				}
			}
			for (Object superType : next.getESuperTypes()) {
				if (!classes.contains(superType)) {
					classes.add(superType);
				}
			}
		}
		return defaultCase(theEObject);
	}

	private Object doSwitch(String className, EObject theEObject) {
		switch (className) {
			case "Artifact": //$NON-NLS-1$
				return caseArtifact((Artifact) theEObject);
			case "BehavioredClassifier": //$NON-NLS-1$
				return caseBehavioredClassifier((BehavioredClassifier) theEObject);
			case "Class": //$NON-NLS-1$
				return caseClass((org.eclipse.uml2.Class) theEObject);
			case "Classifier": //$NON-NLS-1$
				return caseClassifier((Classifier) theEObject);
			case "Component": //$NON-NLS-1$
				return caseComponent((Component) theEObject);
			case "DataType": //$NON-NLS-1$
				return caseDataType((DataType) theEObject);
			case "Interface": //$NON-NLS-1$
				return caseInterface((Interface) theEObject);
			case "Model": //$NON-NLS-1$
				return caseModel((Model) theEObject);
			case "Node": //$NON-NLS-1$
				return caseNode((Node) theEObject);
			case "Operation": //$NON-NLS-1$
				return caseOperation((Operation) theEObject);
			case "Package": //$NON-NLS-1$
				return casePackage((org.eclipse.uml2.Package) theEObject);
			default:
				return null;
		}
	}

	/** Returns the result for an artifact; null by default. */
	public Object caseArtifact(Artifact object) {
		return null;
	}

	/** Returns the result for a behaviored classifier; null by default. */
	public Object caseBehavioredClassifier(BehavioredClassifier object) {
		return null;
	}

	/** Returns the result for a class; null by default. */
	public Object caseClass(org.eclipse.uml2.Class object) {
		return null;
	}

	/** Returns the result for a classifier; null by default. */
	public Object caseClassifier(Classifier object) {
		return null;
	}

	/** Returns the result for a component; null by default. */
	public Object caseComponent(Component object) {
		return null;
	}

	/** Returns the result for a data type; null by default. */
	public Object caseDataType(DataType object) {
		return null;
	}

	/** Returns the result for an interface; null by default. */
	public Object caseInterface(Interface object) {
		return null;
	}

	/** Returns the result for a model; null by default. */
	public Object caseModel(Model object) {
		return null;
	}

	/** Returns the result for a node; null by default. */
	public Object caseNode(Node object) {
		return null;
	}

	/** Returns the result for an operation; null by default. */
	public Object caseOperation(Operation object) {
		return null;
	}

	/** Returns the result for a package; null by default. */
	public Object casePackage(org.eclipse.uml2.Package object) {
		return null;
	}

	/** Returns the result when no case answers; null by default. */
	public Object defaultCase(EObject object) {
		return null;
	}
}
