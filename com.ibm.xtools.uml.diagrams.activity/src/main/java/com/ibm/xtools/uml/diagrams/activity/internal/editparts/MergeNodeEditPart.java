package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IShapeView;

/**
 * A merge node: a diamond, as a decision.
 */
public class MergeNodeEditPart
	extends DecisionNodeEditPart {

	/**
	 * Creates the edit part of the node's view.
	 */
	public MergeNodeEditPart(IShapeView view) {
		super(view);
	}
}
