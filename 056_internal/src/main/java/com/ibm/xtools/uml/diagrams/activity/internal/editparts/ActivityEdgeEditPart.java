package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.gef.internal.figures.OpenArrowDecoration;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.view.IConnectorView;

import org.eclipse.draw2d.Connection;

/**
 * A control flow: a line with an open arrow at its target.
 */
public class ActivityEdgeEditPart
	extends ConnectionNodeEditPart {

	/**
	 * Creates the edit part of the edge's view.
	 */
	public ActivityEdgeEditPart(IConnectorView view) {
		super(view);
	}

	protected Connection createConnectionFigure() {
		PolylineConnectionEx line = new PolylineConnectionEx();
		line.setTargetDecoration(new OpenArrowDecoration());
		return line;
	}
}
