// Stands in for the host presentation framework's edit parts (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.editparts;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a connector.
 */
public class ConnectionNodeEditPart extends GraphicalEditPart {

	/** Creates the edit part. */
	public ConnectionNodeEditPart(IView view) {
		super(view);
	}

	protected void createDefaultEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new SemanticEditPolicy());
	}

	protected IFigure createFigure() {
		return createConnectionFigure();
	}

	/** @return the connection figure */
	protected Connection createConnectionFigure() {
		return new PolylineConnectionEx();
	}

	/** @return the connector view */
	public IConnectorView getConnectorView() {
		return (IConnectorView) getView();
	}
}
