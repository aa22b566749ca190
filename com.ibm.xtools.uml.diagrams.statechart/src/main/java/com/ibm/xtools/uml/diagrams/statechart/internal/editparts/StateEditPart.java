package com.ibm.xtools.uml.diagrams.statechart.internal.editparts;

import com.ibm.xtools.gef.internal.figures.RoundedNodeFigure;
import com.ibm.xtools.presentation.internal.view.IShapeView;

import org.eclipse.draw2d.IFigure;

/**
 * A state: a rounded shape with its name, its entry/do/exit activities and its regions.
 */
public class StateEditPart
	extends VertexEditPart {

	/**
	 * Creates the edit part of the state's view.
	 */
	public StateEditPart(IShapeView view) {
		super(view);
	}

	protected IFigure createFigure() {
		IFigure figure = new RoundedNodeFigure();
		figure.add(getTextCompartmentContainerFigure());
		return figure;
	}
}
