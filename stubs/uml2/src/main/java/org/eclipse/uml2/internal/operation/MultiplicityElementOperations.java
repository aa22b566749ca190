// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2.internal.operation;

import org.eclipse.emf.ecore.EStructuralFeature;

import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.LiteralUnlimitedNatural;
import org.eclipse.uml2.MultiplicityElement;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;

/**
 * The operations of multiplicity elements: the bounds are the values of their lower and upper
 * value specifications (a LiteralInteger and a LiteralUnlimitedNatural, -1 for unlimited).
 */
public final class MultiplicityElementOperations {

	private MultiplicityElementOperations() {
		// static operations only
	}

	/**
	 * Returns the lower bound of the element, or the given default when it has none.
	 */
	public static int lowerBound(MultiplicityElement element, int defaultValue) {
		Integer value = integerValue(element.eGet(feature(element, "lowerValue"))); //$NON-NLS-1$
		return value == null ? defaultValue : value.intValue();
	}

	/**
	 * Returns the upper bound of the element: 1 when it has none, -1 for unlimited.
	 */
	public static int upperBound(MultiplicityElement element) {
		Integer value = integerValue(element.eGet(feature(element, "upperValue"))); //$NON-NLS-1$
		return value == null ? 1 : value.intValue();
	}

	/**
	 * Sets the lower bound of the element.
	 */
	public static void setLowerBound(MultiplicityElement element, int value) {
		EStructuralFeature feature = feature(element, "lowerValue"); //$NON-NLS-1$
		if (!(element.eGet(feature) instanceof LiteralInteger)) {
			element.eSet(feature, UML2Factory.eINSTANCE.create(UML2Package.eINSTANCE.getLiteralInteger()));
		}
		((LiteralInteger) element.eGet(feature)).setValue(value);
	}

	/**
	 * Sets the upper bound of the element; -1 for unlimited.
	 */
	public static void setUpperBound(MultiplicityElement element, int value) {
		EStructuralFeature feature = feature(element, "upperValue"); //$NON-NLS-1$
		if (!(element.eGet(feature) instanceof LiteralUnlimitedNatural)) {
			element.eSet(feature, UML2Factory.eINSTANCE.create(UML2Package.eINSTANCE.getLiteralUnlimitedNatural()));
		}
		((LiteralUnlimitedNatural) element.eGet(feature)).setValue(value);
	}

	private static EStructuralFeature feature(MultiplicityElement element, String name) {
		return element.eClass().getEStructuralFeature(name);
	}

	private static Integer integerValue(Object specification) {
		if (specification instanceof LiteralInteger) {
			return Integer.valueOf(((LiteralInteger) specification).getValue());
		}
		if (specification instanceof LiteralUnlimitedNatural) {
			return Integer.valueOf(((LiteralUnlimitedNatural) specification).getValue());
		}
		return null;
	}
}
