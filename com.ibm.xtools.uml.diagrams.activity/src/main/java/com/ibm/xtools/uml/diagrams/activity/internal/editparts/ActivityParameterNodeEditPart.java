package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IShapeView;

/**
 * A parameter node on the border of its activity's frame.
 */
public class ActivityParameterNodeEditPart
	extends ObjectNodeEditPart {

	/**
	 * Creates the edit part of the node's view.
	 */
	public ActivityParameterNodeEditPart(IShapeView view) {
		super(view);
	}
}
