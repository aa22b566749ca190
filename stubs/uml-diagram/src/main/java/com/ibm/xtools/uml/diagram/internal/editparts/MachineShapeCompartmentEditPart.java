// Stands in for the host's UML diagram base (com.ibm.xtools.uml.diagram).
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;

/**
 * A shape compartment of a behavior (machine) diagram.
 */
public class MachineShapeCompartmentEditPart extends ShapeCompartmentEditPart {

	/**
	 * Refreshes the connectors of a machine compartment.
	 */
	public static class MSCConnectorRefreshMgr extends ShapeCompartmentEditPart.ConnectorRefreshMgr {
	}

	/** Creates the edit part. */
	public MachineShapeCompartmentEditPart(IShapeCompartmentView view) {
		super(view);
	}

	protected ConnectorRefreshMgr createConnectorRefreshMgr() {
		return new MSCConnectorRefreshMgr();
	}
}
