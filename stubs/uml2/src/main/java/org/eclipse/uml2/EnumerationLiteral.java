// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A enumeration literal of the UML2 1.x metamodel.
 */
public interface EnumerationLiteral extends InstanceSpecification {

	/**
	 * Returns the value of the 'enumeration' feature.
	 */
	default Enumeration getEnumeration() {
		return (Enumeration) eGet(eClass().getEStructuralFeature("enumeration")); //$NON-NLS-1$
	}
}
