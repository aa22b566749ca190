// Stands in for the host's notation model (com.ibm.xtools.notation), a small EMF model of diagrams and their views.
package com.ibm.xtools.notation;

import com.ibm.xtools.notation.impl.NotationFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the notation model.
 */
public interface NotationFactory extends EFactory {

	/** The factory. */
	NotationFactory eINSTANCE = NotationFactoryImpl.instance();

	/** @return a new diagram */
	Diagram createDiagram();

	/** @return a new node */
	Node createNode();

	/** @return a new edge */
	Edge createEdge();

	/** @return a new title style */
	TitleStyle createTitleStyle();

	/** @return new bounds */
	Bounds createBounds();
}
