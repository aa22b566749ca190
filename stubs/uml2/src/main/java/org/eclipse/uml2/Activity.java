// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;

/**
 * A activity of the UML2 1.x metamodel.
 */
public interface Activity extends Behavior {

	/**
	 * Returns the list of the 'node' feature.
	 */
	default EList getNodes() {
		return (EList) eGet(eClass().getEStructuralFeature("node")); //$NON-NLS-1$
	}

	/**
	 * Returns the list of the 'edge' feature.
	 */
	default EList getEdges() {
		return (EList) eGet(eClass().getEStructuralFeature("edge")); //$NON-NLS-1$
	}

	/**
	 * Returns the list of the 'group' feature.
	 */
	default EList getGroups() {
		return (EList) eGet(eClass().getEStructuralFeature("group")); //$NON-NLS-1$
	}

	/**
	 * Returns the structured activity nodes among the nodes of the activity.
	 */
	default EList getStructuredNodes() {
		EList result = new BasicEList();
		for (Iterator it = getNodes().iterator(); it.hasNext();) {
			Object next = it.next();
			if (next instanceof StructuredActivityNode) {
				result.add(next);
			}
		}
		return ECollections.unmodifiableEList(result);
	}
}
