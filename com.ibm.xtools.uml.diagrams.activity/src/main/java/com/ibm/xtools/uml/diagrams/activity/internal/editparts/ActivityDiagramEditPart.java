package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.view.IDiagramView;

/**
 * The edit part of an activity diagram.
 */
public class ActivityDiagramEditPart extends DiagramEditPart {

	/**
	 * Creates the edit part of the diagram view.
	 */
	public ActivityDiagramEditPart(IDiagramView view) {
		super(view);
	}
}
