// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import org.eclipse.uml2.Element;
import org.eclipse.uml2.UML2Package;

/**
 * The base of every UML2 object: its features are held by EMF's dynamic storage for its
 * {@link EClass}, so containment, opposites, notification and XMI work as for any EObject. The
 * operations are the default methods of the metamodel interfaces.
 */
public class ElementImpl extends DynamicEObjectImpl implements Element {

	/**
	 * Creates an instance of the given class of {@link org.eclipse.uml2.UML2Package}.
	 */
	protected ElementImpl(EClass eClass) {
		super(eClass);
	}

	/**
	 * Maps the ID of a feature in the metaclass of the given interface, as an opposite end
	 * passes it, to its ID in this object's class.
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, java.lang.Class baseClass) {
		EClass base = getMetaclass(baseClass);
		return base == null || baseFeatureID < 0 ? baseFeatureID : eClass().getFeatureID(base.getEStructuralFeature(baseFeatureID));
	}

	/**
	 * Maps the ID of a feature in this object's class to its ID in the metaclass of the given
	 * interface.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, java.lang.Class baseClass) {
		EClass base = getMetaclass(baseClass);
		return base == null || derivedFeatureID < 0 ? derivedFeatureID : base.getFeatureID(eClass().getEStructuralFeature(derivedFeatureID));
	}

	private static EClass getMetaclass(java.lang.Class baseClass) {
		if (baseClass == EModelElement.class) {
			return EcorePackage.Literals.EMODEL_ELEMENT;
		}
		Object result = baseClass == null ? null : UML2Package.eINSTANCE.getEClassifier(baseClass.getSimpleName());
		return result instanceof EClass && ((EClass) result).getInstanceClass() == baseClass ? (EClass) result : null;
	}
}
