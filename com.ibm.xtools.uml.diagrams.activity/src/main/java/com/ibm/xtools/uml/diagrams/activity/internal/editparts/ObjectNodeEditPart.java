package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.editparts.StereotypedGatedEditPart;
import com.ibm.xtools.uml.diagrams.activity.internal.figures.ObjectNodeFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.ObjectNode;
import org.eclipse.uml2.Signal;

/**
 * An object node: a rectangle, or a signal's pentagon when the node is typed by a signal.
 */
public class ObjectNodeEditPart
	extends StereotypedGatedEditPart {

	/**
	 * Creates the edit part of the node's view.
	 */
	public ObjectNodeEditPart(IShapeView view) {
		super(view);
	}

	protected IFigure createFigure() {
		return new ObjectNodeFigure(isSignal());
	}

	/**
	 * @return whether the node is typed by a signal
	 */
	protected boolean isSignal() {
		EObject element = resolveSemanticElement();
		return element instanceof ObjectNode && ((ObjectNode) element).getType() instanceof Signal;
	}
}
