package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.DefaultSizeNodeFigure;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.view.IShapeView;

/**
 * A flow final node: a crossed circle.
 */
public class FlowFinalNodeEditPart
	extends ControlNodeEditPart {

	/**
	 * Creates the edit part of the node's view.
	 */
	public FlowFinalNodeEditPart(IShapeView view) {
		super(view);
	}

	protected NodeFigure createControlNodeFigure() {
		NodeFigure circle = new DefaultSizeNodeFigure(MapMode.DPtoLP(25), MapMode.DPtoLP(25));
		circle.setOpaque(false);
		return circle;
	}
}
