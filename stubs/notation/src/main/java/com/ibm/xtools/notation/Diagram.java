// Stands in for the host's notation model (com.ibm.xtools.notation), a small EMF model of diagrams and their views.
package com.ibm.xtools.notation;

import org.eclipse.emf.common.util.EList;

/**
 * A diagram: a named view whose children are the nodes, and which holds the edges.
 */
public interface Diagram extends View {

	/** @return the name */
	default String getName() {
		return (String) eGet(NotationPackage.eINSTANCE.getDiagram_Name());
	}

	/** Sets the name. */
	default void setName(String name) {
		eSet(NotationPackage.eINSTANCE.getDiagram_Name(), name);
	}

	/** @return the edges */
	default EList getEdges() {
		return (EList) eGet(NotationPackage.eINSTANCE.getDiagram_Edges());
	}
}
