// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * A state of the UML2 1.x metamodel.
 */
public interface State extends Namespace, RedefinableElement, Vertex {

	/**
	 * Returns the list of the 'region' feature.
	 */
	default EList getRegions() {
		return (EList) eGet(eClass().getEStructuralFeature("region")); //$NON-NLS-1$
	}

	/**
	 * Tells whether the state has a region.
	 */
	default boolean isComposite() {
		return !getRegions().isEmpty();
	}

	/**
	 * Tells whether the state has more than one region.
	 */
	default boolean isOrthogonal() {
		return getRegions().size() > 1;
	}

	/**
	 * Tells whether the state has no region and no submachine.
	 */
	default boolean isSimple() {
		return getRegions().isEmpty() && !isSubmachineState();
	}

	/**
	 * Tells whether the state refers to a submachine.
	 */
	default boolean isSubmachineState() {
		return eGet(eClass().getEStructuralFeature("submachine")) != null; //$NON-NLS-1$
	}

	default Activity getEntry() {
		return (Activity) eGet(eClass().getEStructuralFeature("entry")); //$NON-NLS-1$
	}

	default void setEntry(Activity value) {
		eSet(eClass().getEStructuralFeature("entry"), value); //$NON-NLS-1$
	}

	default Activity getDoActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("doActivity")); //$NON-NLS-1$
	}

	default void setDoActivity(Activity value) {
		eSet(eClass().getEStructuralFeature("doActivity"), value); //$NON-NLS-1$
	}

	default Activity getExit() {
		return (Activity) eGet(eClass().getEStructuralFeature("exit")); //$NON-NLS-1$
	}

	default void setExit(Activity value) {
		eSet(eClass().getEStructuralFeature("exit"), value); //$NON-NLS-1$
	}
}
