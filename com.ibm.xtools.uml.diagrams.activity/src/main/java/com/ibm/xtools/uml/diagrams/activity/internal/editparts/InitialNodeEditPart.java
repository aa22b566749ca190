package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.DefaultSizeNodeFigure;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.view.IShapeView;

/**
 * An initial node: a filled circle.
 */
public class InitialNodeEditPart
	extends ControlNodeEditPart {

	/**
	 * Creates the edit part of the node's view.
	 */
	public InitialNodeEditPart(IShapeView view) {
		super(view);
	}

	protected NodeFigure createControlNodeFigure() {
		NodeFigure circle = new DefaultSizeNodeFigure(MapMode.DPtoLP(20), MapMode.DPtoLP(20));
		circle.setOpaque(true);
		return circle;
	}
}
