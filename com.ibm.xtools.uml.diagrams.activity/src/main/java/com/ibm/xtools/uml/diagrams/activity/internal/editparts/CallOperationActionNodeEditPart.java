package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IShapeView;

/**
 * An action that calls an operation.
 */
public class CallOperationActionNodeEditPart
	extends ActionNodeEditPart {

	/**
	 * Creates the edit part of the action's view.
	 */
	public CallOperationActionNodeEditPart(IShapeView view) {
		super(view);
	}
}
