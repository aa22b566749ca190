// Stands in for the host's notation model (com.ibm.xtools.notation), a small EMF model of diagrams and their views.
package com.ibm.xtools.notation.impl;

import com.ibm.xtools.notation.Bounds;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.TitleStyle;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates the notation objects: EMF dynamic objects that implement the interfaces of their
 * classes.
 */
public class NotationFactoryImpl extends EFactoryImpl implements NotationFactory {

	/**
	 * @return the factory of the registered package
	 */
	public static NotationFactory instance() {
		return (NotationFactory) NotationPackage.eINSTANCE.getEFactoryInstance();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getName()) {
			case "Diagram": //$NON-NLS-1$
				return new DiagramImpl(eClass);
			case "Node": //$NON-NLS-1$
				return new NodeImpl(eClass);
			case "Edge": //$NON-NLS-1$
				return new EdgeImpl(eClass);
			case "TitleStyle": //$NON-NLS-1$
				return new TitleStyleImpl(eClass);
			case "Bounds": //$NON-NLS-1$
				return new BoundsImpl(eClass);
			default:
				throw new IllegalArgumentException(eClass.getName());
		}
	}

	public Diagram createDiagram() {
		return (Diagram) create(NotationPackage.eINSTANCE.getDiagram());
	}

	public Node createNode() {
		return (Node) create(NotationPackage.eINSTANCE.getNode());
	}

	public Edge createEdge() {
		return (Edge) create(NotationPackage.eINSTANCE.getEdge());
	}

	public TitleStyle createTitleStyle() {
		return (TitleStyle) create(NotationPackage.eINSTANCE.getTitleStyle());
	}

	public Bounds createBounds() {
		return (Bounds) create(NotationPackage.eINSTANCE.getBounds());
	}

	static final class DiagramImpl extends DynamicEObjectImpl implements Diagram {

		DiagramImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class NodeImpl extends DynamicEObjectImpl implements Node {

		NodeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class EdgeImpl extends DynamicEObjectImpl implements Edge {

		EdgeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class TitleStyleImpl extends DynamicEObjectImpl implements TitleStyle {

		TitleStyleImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class BoundsImpl extends DynamicEObjectImpl implements Bounds {

		BoundsImpl(EClass eClass) {
			super(eClass);
		}
	}
}
