// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A execution occurrence of the UML2 1.x metamodel.
 */
public interface ExecutionOccurrence extends InteractionFragment {

	/**
	 * Returns the value of the 'finish' feature.
	 */
	default EventOccurrence getFinish() {
		return (EventOccurrence) eGet(eClass().getEStructuralFeature("finish")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'finish' feature.
	 */
	default void setFinish(EventOccurrence value) {
		eSet(eClass().getEStructuralFeature("finish"), value); //$NON-NLS-1$
	}
}
