// Stands in for the host's notation model (com.ibm.xtools.notation), a small EMF model of diagrams and their views.
package com.ibm.xtools.notation;

import com.ibm.xtools.notation.impl.NotationPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The notation metamodel: views of model elements (nodes and edges) in diagrams, with their styles
 * and layout constraints.
 */
public interface NotationPackage extends EPackage {

	/** The namespace URI. */
	String eNS_URI = "http://www.ibm.com/xtools/1.0.0/Notation"; //$NON-NLS-1$

	/** The name. */
	String eNAME = "notation"; //$NON-NLS-1$

	/** The namespace prefix. */
	String eNS_PREFIX = "notation"; //$NON-NLS-1$

	/** The package. */
	NotationPackage eINSTANCE = NotationPackageImpl.init();

	/** @return the class View */
	EClass getView();

	/** @return the class Node */
	EClass getNode();

	/** @return the class Edge */
	EClass getEdge();

	/** @return the class Diagram */
	EClass getDiagram();

	/** @return the class Style */
	EClass getStyle();

	/** @return the class TitleStyle */
	EClass getTitleStyle();

	/** @return the class LayoutConstraint */
	EClass getLayoutConstraint();

	/** @return the class Bounds */
	EClass getBounds();

	/** @return the reference from a view to its model element */
	EReference getView_Element();

	/** @return the containment of a view's child views */
	EReference getView_Children();

	/** @return the containment of a view's styles */
	EReference getView_Styles();

	/** @return the type of a view */
	EAttribute getView_Type();

	/** @return the name of a diagram */
	EAttribute getDiagram_Name();

	/** @return the containment of a diagram's edges */
	EReference getDiagram_Edges();
}
