// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;

/**
 * A activity edge of the UML2 1.x metamodel.
 */
public interface ActivityEdge extends RedefinableElement {

	/**
	 * Returns the value of the 'activity' feature.
	 */
	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activity")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'activity' feature.
	 */
	default void setActivity(Activity value) {
		eSet(eClass().getEStructuralFeature("activity"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'inStructuredNode' feature.
	 */
	default StructuredActivityNode getInStructuredNode() {
		return (StructuredActivityNode) eGet(eClass().getEStructuralFeature("inStructuredNode")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'inStructuredNode' feature.
	 */
	default void setInStructuredNode(StructuredActivityNode value) {
		eSet(eClass().getEStructuralFeature("inStructuredNode"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the list of the 'inPartition' feature.
	 */
	default EList getInPartitions() {
		return (EList) eGet(eClass().getEStructuralFeature("inPartition")); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'source' feature.
	 */
	default ActivityNode getSource() {
		return (ActivityNode) eGet(eClass().getEStructuralFeature("source")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'source' feature.
	 */
	default void setSource(ActivityNode value) {
		eSet(eClass().getEStructuralFeature("source"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'target' feature.
	 */
	default ActivityNode getTarget() {
		return (ActivityNode) eGet(eClass().getEStructuralFeature("target")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'target' feature.
	 */
	default void setTarget(ActivityNode value) {
		eSet(eClass().getEStructuralFeature("target"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the value of the 'guard' feature.
	 */
	default ValueSpecification getGuard() {
		return (ValueSpecification) eGet(eClass().getEStructuralFeature("guard")); //$NON-NLS-1$
	}

	/**
	 * Sets the value of the 'guard' feature.
	 */
	default void setGuard(ValueSpecification value) {
		eSet(eClass().getEStructuralFeature("guard"), value); //$NON-NLS-1$
	}

	/**
	 * Returns the groups that hold this: its partitions and its structured node.
	 */
	default EList getInGroups() {
		EList result = new BasicEList(getInPartitions());
		if (getInStructuredNode() != null) {
			result.add(getInStructuredNode());
		}
		return ECollections.unmodifiableEList(result);
	}
}
