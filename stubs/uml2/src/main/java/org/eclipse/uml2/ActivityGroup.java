// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A activity group of the UML2 1.x metamodel.
 */
public interface ActivityGroup extends Element {

	/**
	 * Returns the activity that owns the group, or null.
	 */
	default Activity getActivity() {
		return (Activity) eGet(eClass().getEStructuralFeature("activityGroup_activity")); //$NON-NLS-1$
	}

	/**
	 * Returns the nodes in the group.
	 */
	default EList getContainedNodes() {
		EStructuralFeature feature = eClass().getEStructuralFeature("containedNode"); //$NON-NLS-1$
		return feature == null ? ECollections.EMPTY_ELIST : (EList) eGet(feature);
	}

	/**
	 * Returns the edges in the group.
	 */
	default EList getContainedEdges() {
		EStructuralFeature feature = eClass().getEStructuralFeature("containedEdge"); //$NON-NLS-1$
		return feature == null ? ECollections.EMPTY_ELIST : (EList) eGet(feature);
	}

	/**
	 * Returns the groups directly in this group: subpartitions, or nested structured nodes.
	 */
	default EList getSubgroups() {
		EStructuralFeature feature = eClass().getEStructuralFeature("subpartition"); //$NON-NLS-1$
		EList result = new BasicEList();
		for (Iterator it = (feature == null ? getContainedNodes() : (EList) eGet(feature)).iterator(); it.hasNext();) {
			Object next = it.next();
			if (next instanceof ActivityGroup) {
				result.add(next);
			}
		}
		return ECollections.unmodifiableEList(result);
	}
}
