package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.editparts.StereotypedGatedEditPart;

import org.eclipse.draw2d.IFigure;

/**
 * The base of the control nodes (initial, final, decision, merge, fork, join): a fixed figure.
 */
public abstract class ControlNodeEditPart
	extends StereotypedGatedEditPart {

	/**
	 * Creates the edit part of the node's view.
	 */
	public ControlNodeEditPart(IShapeView view) {
		super(view);
	}

	protected IFigure createFigure() {
		return createControlNodeFigure();
	}

	/**
	 * @return the figure of the node
	 */
	protected abstract NodeFigure createControlNodeFigure();
}
