package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.presentation.internal.view.IShapeView;

/**
 * A join node: a bar, as a fork.
 */
public class JoinNodeEditPart
	extends ForkNodeEditPart {

	/**
	 * Creates the edit part of the node's view.
	 */
	public JoinNodeEditPart(IShapeView view) {
		super(view);
	}
}
