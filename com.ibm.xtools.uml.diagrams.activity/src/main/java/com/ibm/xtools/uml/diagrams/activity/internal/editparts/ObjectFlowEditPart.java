package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IConnectorView;

/**
 * An object flow, drawn as a control flow.
 */
public class ObjectFlowEditPart
	extends ActivityEdgeEditPart {

	/**
	 * Creates the edit part of the edge's view.
	 */
	public ObjectFlowEditPart(IConnectorView view) {
		super(view);
	}
}
