// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A property of the UML2 1.x metamodel.
 */
public interface Property extends StructuralFeature, ConnectableElement {

	/**
	 * Returns the value of the 'aggregation' feature.
	 */
	default AggregationKind getAggregation() {
		return (AggregationKind) eGet(eClass().getEStructuralFeature("aggregation")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'aggregation' feature.
	 */
	default void setAggregation(AggregationKind value) {
		eSet(eClass().getEStructuralFeature("aggregation"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'association' feature.
	 */
	default Association getAssociation() {
		return (Association) eGet(eClass().getEStructuralFeature("association")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'association' feature.
	 */
	default void setAssociation(Association value) {
		eSet(eClass().getEStructuralFeature("association"), value); //$NON-NLS-1$
	}
}
