package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.DefaultSizeNodeFigure;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.view.IShapeView;

/**
 * A decision node: a diamond.
 */
public class DecisionNodeEditPart
	extends ControlNodeEditPart {

	/**
	 * Creates the edit part of the node's view.
	 */
	public DecisionNodeEditPart(IShapeView view) {
		super(view);
	}

	protected NodeFigure createControlNodeFigure() {
		return new DefaultSizeNodeFigure(MapMode.DPtoLP(30), MapMode.DPtoLP(30));
	}
}
