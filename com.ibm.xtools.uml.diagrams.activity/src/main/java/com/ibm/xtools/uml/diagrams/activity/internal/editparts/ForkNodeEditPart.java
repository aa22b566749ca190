package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.DefaultSizeNodeFigure;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.view.IShapeView;

/**
 * A fork node: a bar.
 */
public class ForkNodeEditPart
	extends ControlNodeEditPart {

	/**
	 * Creates the edit part of the node's view.
	 */
	public ForkNodeEditPart(IShapeView view) {
		super(view);
	}

	protected NodeFigure createControlNodeFigure() {
		NodeFigure bar = new DefaultSizeNodeFigure(MapMode.DPtoLP(60), MapMode.DPtoLP(6));
		bar.setOpaque(true);
		return bar;
	}
}
