// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

/**
 * A call behavior action of the UML2 1.x metamodel.
 */
public interface CallBehaviorAction extends CallAction {

	default Behavior getBehavior() {
		return (Behavior) eGet(eClass().getEStructuralFeature("behavior")); //$NON-NLS-1$
	}

	default void setBehavior(Behavior value) {
		eSet(eClass().getEStructuralFeature("behavior"), value); //$NON-NLS-1$
	}
}
