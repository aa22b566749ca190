/*
 * Draws an activity final node as a non-opaque doughnut figure sized from 25 device pixels, and
 * makes the node resizable through its primary drag policy.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.DoughnutFigure;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.editpolicies.ShapeResizableEditPolicy;
import com.ibm.xtools.presentation.internal.view.IShapeView;

import org.eclipse.draw2d.StackLayout;
import org.eclipse.gef.EditPolicy;

/**
 * EditPart for Activity Final node, the 'donut' shape
 */
public class ActivityFinalNodeEditPart
	extends ControlNodeEditPart
{
	public ActivityFinalNodeEditPart(IShapeView view)
	{
		super(view);
	}

	protected NodeFigure createControlNodeFigure()
	{

		// The size is given in device pixels and converted by MapMode into the diagram's logical
		// units.
		NodeFigure nf = new DoughnutFigure(MapMode.DPtoLP(25), .88f);
		nf.setOpaque(false);
		// A stack layout gives any child figure the full bounds of the node.
		nf.setLayoutManager(new StackLayout());
		return nf;
	}

	public EditPolicy getPrimaryDragEditPolicy()
	{
		// A new ShapeResizableEditPolicy is made on each call, so the node can be resized by
		// dragging.
		return new ShapeResizableEditPolicy();
	}

}
