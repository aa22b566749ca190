package com.ibm.xtools.uml.diagrams.activity.internal.editparts;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.gef.internal.figures.OpenArrowDecoration;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy;
import com.ibm.xtools.presentation.internal.l10n.Messages;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.uml.diagrams.activity.internal.commands.ReorientActivityEdgeCommand;

import org.eclipse.draw2d.Connection;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPolicy;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.ActivityNode;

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

	/**
	 * A reconnected end moves the edge with the reorient command (the edge follows its new
	 * source's partitions).
	 */
	protected void createDefaultEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new SemanticEditPolicy() {

			protected ICommand getReorientCommand(EObject relationship, EObject newEnd, boolean source) {
				if (!(newEnd instanceof ActivityNode)) {
					return null;
				}
				return new ReorientActivityEdgeCommand(Messages.getString("ReconnectCommand.Label"), //$NON-NLS-1$
					(ActivityEdge) relationship, source ? (ActivityNode) newEnd : null, source ? null : (ActivityNode) newEnd);
			}
		});
	}

	protected Connection createConnectionFigure() {
		PolylineConnectionEx line = new PolylineConnectionEx();
		line.setTargetDecoration(new OpenArrowDecoration());
		return line;
	}
}
